/*
 * Wraps the action from the favorites list to the favorite detail screen as argument-free
 * NavDirections.
 */
package com.elvora.grantthornton.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

class FavoriteListFragmentDirections private constructor() {
  companion object {
    fun actionFavoriteListFragmentToFavoriteDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favoriteListFragment_to_favoriteDetailFragment)
  }
}
