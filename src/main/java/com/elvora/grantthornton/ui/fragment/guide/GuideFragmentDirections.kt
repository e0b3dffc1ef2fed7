/*
 * Builds argument-free NavDirections for two guide actions. Each call returns a new
 * ActionOnlyNavDirections around one generated action id, ready to pass to navigation.
 */
package com.elvora.grantthornton.ui.fragment.guide

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvora.grantthornton.R

/**
 * The private constructor means callers can only use the companion functions.
 */
class GuideFragmentDirections private constructor() {
  companion object {
    fun actionGuideFragmentToGuideDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_guideDetailFragment)

    fun actionGuideFragmentToUsefulLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_usefulLinkFragment)
  }
}
