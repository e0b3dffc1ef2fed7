/*
 * Inflates the useful-links layout and binds its link list, its progress bar and an included top
 * bar to final fields. bind looks up the ids in the order linksList, progress, topBar, wrapping
 * the top bar's view in LayoutUsefulTopBinding. It throws with the resource name of the first id
 * it cannot find.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class FragmentUsefulLinkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView linksList;

  @NonNull
  public final ProgressBar progress;

  /**
   * Binding of the included top bar, not the bar's view itself; its views are reached through this
   * object.
   */
  @NonNull
  public final LayoutUsefulTopBinding topBar;

  private FragmentUsefulLinkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView linksList, @NonNull ProgressBar progress,
      @NonNull LayoutUsefulTopBinding topBar) {
    this.rootView = rootView;
    this.linksList = linksList;
    this.progress = progress;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsefulLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the root gets parent-based layout parameters, but attaches separately
   * and only when asked. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentUsefulLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_useful_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsefulLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.linksList;
      RecyclerView linksList = ViewBindings.findChildViewById(rootView, id);
      if (linksList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar view found above becomes a nested binding before the outer one is built.
      LayoutUsefulTopBinding _topBar = LayoutUsefulTopBinding.bind(topBar);

      return new FragmentUsefulLinkBinding((CoordinatorLayout) rootView, linksList, progress,
          _topBar);
    }
    // Reached only by a break, so id is the first missing one; if only progress is absent, the
    // message ends with its entry, id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
