/*
 * Provides argument-free navigation directions from the home screen to the guide, solution,
 * startup and favorite detail screens. Each factory wraps one action id in
 * ActionOnlyNavDirections.
 */
package com.elvora.grantthornton.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R

/**
 * The private constructor allows use only through the companion factories.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_guideFragment)

    fun actionHomeFragmentToSolutionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_solutionFragment)

    fun actionHomeFragmentToStartupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_startupFragment)

    fun actionHomeFragmentToFavoriteDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_favoriteDetailFragment)
  }
}
