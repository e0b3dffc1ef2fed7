/*
 * Supplies the one navigation action from the startup detail screen to the note list;
 * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
 */
package com.elvora.grantthornton.ui.fragment.startup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

class StartupDetailFragmentDirections private constructor() {
    companion object {
        fun actionStartupDetailFragmentToNoteListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startupDetailFragment_to_noteListFragment)
    }
}
