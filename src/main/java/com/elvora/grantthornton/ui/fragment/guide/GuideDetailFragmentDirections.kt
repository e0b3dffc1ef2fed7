/*
 * Wraps one action id in an argument-free NavDirections so callers can navigate without building
 * it themselves.
 */
package com.elvora.grantthornton.ui.fragment.guide

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elvora.grantthornton.R

/**
 * The private constructor means only the companion factory is used.
 */
class GuideDetailFragmentDirections private constructor() {
  companion object {
    fun actionGuideFragmentToNoteListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_noteListFragment)
  }
}
