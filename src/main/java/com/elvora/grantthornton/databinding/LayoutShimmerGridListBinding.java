/*
 * Wraps the shimmer grid placeholder layout. Its only bound view is its ShimmerFrameLayout root,
 * and no child views are looked up.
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

public final class LayoutShimmerGridListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private LayoutShimmerGridListBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so bind receives the shimmer root. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_shimmer_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerGridListBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, bind here can fail only in two ways: a null root, or a
    // root that is not a ShimmerFrameLayout, which the cast below rejects with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShimmerGridListBinding((ShimmerFrameLayout) rootView);
  }
}
