/*
 * Builds the navigation actions that leave the startup list: one to the startup detail screen with
 * no arguments, and one to the category sorting screen that puts the given int array into the
 * Bundle under the key previousCategories.
 */
package com.elvora.grantthornton.ui.fragment.startup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

class StartupListFragmentDirections private constructor() {
    /**
     * Because this is a data class with an IntArray field, the generated equals and hashCode
     * compare the array by reference, so two actions whose arrays hold the same contents are not
     * equal.
     */
    private data class ActionStartupListFragmentToStartupSortByCategoryFragment(
        val previousCategories: IntArray
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_startupListFragment_to_startupSortByCategoryFragment
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putIntArray("previousCategories", this.previousCategories)
                return result
            }
    }

    companion object {
        fun actionStartupListFragmentToStartupDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startupListFragment_to_startupDetailFragment)

        fun actionStartupListFragmentToStartupSortByCategoryFragment(
            previousCategories: IntArray
        ): NavDirections =
            ActionStartupListFragmentToStartupSortByCategoryFragment(previousCategories)
    }
}
