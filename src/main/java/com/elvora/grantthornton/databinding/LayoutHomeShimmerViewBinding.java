/*
 * Binds the layout_home_shimmer_view layout, whose root is a ShimmerFrameLayout, with no child
 * views exposed. inflate builds the tree and bind only checks and casts the root, so the holder
 * gives access to the root alone.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvora.grantthornton.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutHomeShimmerViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private LayoutHomeShimmerViewBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeShimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is done once by addView below.
    View root = inflater.inflate(R.layout.layout_home_shimmer_view, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeShimmerViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java and there are no child lookups, so without this check a null
    // root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShimmerFrameLayout.
    return new LayoutHomeShimmerViewBinding((ShimmerFrameLayout) rootView);
  }
}
