/*
 * Builds navigation directions for the two settings actions by wrapping each action id, which
 * takes no arguments, in ActionOnlyNavDirections. The private constructor leaves only the
 * companion functions usable.
 */
package com.elvora.grantthornton.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsFragmentToNoteListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_noteListFragment)

        fun actionSettingsFragmentToFavoriteListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_favoriteListFragment)
    }
}
