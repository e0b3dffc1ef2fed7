/*
 * Supplies the one navigation action from the solution detail screen to the note list;
 * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
 */
package com.elvora.grantthornton.ui.fragment.solution

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

class SolutionDetailFragmentDirections private constructor() {
    companion object {
        fun actionSolutionDetailFragmentToNoteListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_solutionDetailFragment_to_noteListFragment)
    }
}
