/*
 * Supplies the one navigation action from the solution list to the solution detail screen; it
 * carries only the action id and no arguments.
 */
package com.elvora.grantthornton.ui.fragment.solution

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

class SolutionListFragmentDirections private constructor() {
    companion object {
        fun actionSolutionListFragmentToSolutionDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_solutionListFragment_to_solutionDetailFragment)
    }
}
