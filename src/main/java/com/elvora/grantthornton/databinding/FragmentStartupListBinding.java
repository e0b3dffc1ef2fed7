/*
 * Inflates the startup list layout and gathers its required child views into one immutable object,
 * so callers reach them through typed public fields instead of repeated id lookups. Both inflate
 * overloads end in bind. bind looks each id up in a fixed order and wraps the two included layouts
 * in their own binding objects. On the first id it cannot find, it throws with that id's resource
 * name.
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

public final class FragmentStartupListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and handed out only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutShimmerListBinding loadingView;

  @NonNull
  public final NestedScrollView scrolling;

  @NonNull
  public final AppCompatTextView sortCategory;

  @NonNull
  public final RecyclerView startupList;

  @NonNull
  public final LayoutStartupTopBinding topBar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentStartupListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutShimmerListBinding loadingView, @NonNull NestedScrollView scrolling,
      @NonNull AppCompatTextView sortCategory, @NonNull RecyclerView startupList,
      @NonNull LayoutStartupTopBinding topBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.scrolling = scrolling;
    this.sortCategory = sortCategory;
    this.startupList = startupList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets parent-based layout parameters, then
   * attaches by hand when asked. With attachToParent true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static FragmentStartupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_startup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included layout's root view becomes a nested binding before the next lookup; topBar
      // below is handled the same way.
      LayoutShimmerListBinding _loadingView = LayoutShimmerListBinding.bind(loadingView);

      id = R.id.scrolling;
      NestedScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = R.id.sortCategory;
      AppCompatTextView sortCategory = ViewBindings.findChildViewById(rootView, id);
      if (sortCategory == null) {
        break missingId;
      }

      id = R.id.startupList;
      RecyclerView startupList = ViewBindings.findChildViewById(rootView, id);
      if (startupList == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutStartupTopBinding _topBar = LayoutStartupTopBinding.bind(topBar);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentStartupListBinding((CoordinatorLayout) rootView, _loadingView, scrolling,
          sortCategory, startupList, _topBar);
    }
    // id still holds the lookup that failed. For example, if sortCategory is absent, the message
    // ends with the full resource name of R.id.sortCategory, in package:id/sortCategory form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
