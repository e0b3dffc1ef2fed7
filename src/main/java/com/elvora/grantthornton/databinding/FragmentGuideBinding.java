/*
 * Builds a typed handle on the guide layout: an explore button, the guide list, a scroll view, and
 * the loader and top bar as nested bindings. Both inflate overloads end in bind, which finds the
 * five ids below the root in a fixed order and stops at the first one missing. That id is turned
 * into its resource name for the exception. On success, the loader and top bar views are wrapped
 * by their own bind calls before the binding is built.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

/**
 * Binding for the guide layout; the loader and the top bar are nested bindings, the rest are plain
 * views.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView exploreButton;

  @NonNull
  public final RecyclerView guideList;

  @NonNull
  public final LayoutShimmerGridListBinding loadingView;

  @NonNull
  public final NestedScrollView scrolling;

  @NonNull
  public final LayoutGuideTopBinding topBar;

  private FragmentGuideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView exploreButton, @NonNull RecyclerView guideList,
      @NonNull LayoutShimmerGridListBinding loadingView, @NonNull NestedScrollView scrolling,
      @NonNull LayoutGuideTopBinding topBar) {
    this.rootView = rootView;
    this.exploreButton = exploreButton;
    this.guideList = guideList;
    this.loadingView = loadingView;
    this.scrolling = scrolling;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; attaching is done
    // separately below, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order; for example, if both guideList and topBar are absent, the
      // break happens at guideList and only that id is reported.
      id = R.id.exploreButton;
      AppCompatTextView exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }

      id = R.id.guideList;
      RecyclerView guideList = ViewBindings.findChildViewById(rootView, id);
      if (guideList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The found view is not stored itself; only the nested binding built from it is kept.
      LayoutShimmerGridListBinding binding_loadingView = LayoutShimmerGridListBinding.bind(loadingView);

      id = R.id.scrolling;
      NestedScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // A view missing inside the top bar layout throws from this nested bind().
      LayoutGuideTopBinding binding_topBar = LayoutGuideTopBinding.bind(topBar);

      // The unchecked root cast requires the layout's root to be a CoordinatorLayout, or it fails
      // with ClassCastException.
      return new FragmentGuideBinding((CoordinatorLayout) rootView, exploreButton, guideList,
          binding_loadingView, scrolling, binding_topBar);
    }
    // getResourceName turns the recorded int id into its full resource name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
