/*
 * Carries one required int array under the key "previousCategories" between a navigation Bundle or
 * a SavedStateHandle and a typed object. The to-methods write the array under that key, and the
 * from-methods read it back, so both sides must use the same key string. A missing or null array
 * is rejected with IllegalArgumentException instead of being given a default.
 */
package com.elvora.grantthornton.ui.fragment.startup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class property, the array is compared by reference in equals, so two instances holding
 * equal contents in different arrays are not equal.
 */
data class StartupSortByCategoryFragmentArgs(
  val previousCategories: IntArray
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putIntArray("previousCategories", this.previousCategories)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("previousCategories", this.previousCategories)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StartupSortByCategoryFragmentArgs {
      bundle.setClassLoader(StartupSortByCategoryFragmentArgs::class.java.classLoader)
      val __previousCategories : IntArray?
      if (bundle.containsKey("previousCategories")) {
        __previousCategories = bundle.getIntArray("previousCategories")
        // containsKey is true even when the key maps to null, so presence alone does not guarantee
        // a usable array.
        if (__previousCategories == null) {
          throw IllegalArgumentException("Argument \"previousCategories\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"previousCategories\" is missing and does not have an android:defaultValue")
      }
      return StartupSortByCategoryFragmentArgs(__previousCategories)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        StartupSortByCategoryFragmentArgs {
      val __previousCategories : IntArray?
      if (savedStateHandle.contains("previousCategories")) {
        // The same two-step check as fromBundle applies here, since contains is true for a key
        // stored with a null value.
        __previousCategories = savedStateHandle["previousCategories"]
        if (__previousCategories == null) {
          throw IllegalArgumentException("Argument \"previousCategories\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"previousCategories\" is missing and does not have an android:defaultValue")
      }
      return StartupSortByCategoryFragmentArgs(__previousCategories)
    }
  }
}
