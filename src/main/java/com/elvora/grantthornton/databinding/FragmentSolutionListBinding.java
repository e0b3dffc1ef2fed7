/*
 * Binds the solution list layout: a description text view, a loading placeholder included layout,
 * a scroll container, the solution RecyclerView and an included top bar. inflate creates the
 * CoordinatorLayout tree and passes it to bind. bind resolves the five ids in order, binding the
 * two included layouts through their own bind methods. It throws at the first missing id and
 * constructs the instance only when all are present.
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

public final class FragmentSolutionListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Holds the included placeholder layout's own binding rather than the raw view, so its children
   * are reachable as typed fields.
   */
  @NonNull
  public final LayoutShimmerGridListBinding loadingView;

  @NonNull
  public final NestedScrollView scrolling;

  @NonNull
  public final RecyclerView solutionList;

  @NonNull
  public final LayoutSolutionTopBinding topBar;

  private FragmentSolutionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView description,
      @NonNull LayoutShimmerGridListBinding loadingView, @NonNull NestedScrollView scrolling,
      @NonNull RecyclerView solutionList, @NonNull LayoutSolutionTopBinding topBar) {
    this.rootView = rootView;
    this.description = description;
    this.loadingView = loadingView;
    this.scrolling = scrolling;
    this.solutionList = solutionList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolutionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; if true, LayoutInflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.fragment_solution_list, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolutionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // This nested bind checks the placeholder layout's own children and can throw before
      // scrolling and the later ids are looked up.
      LayoutShimmerGridListBinding binding_loadingView = LayoutShimmerGridListBinding.bind(loadingView);

      id = R.id.scrolling;
      NestedScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = R.id.solutionList;
      // The assignment casts to RecyclerView; a view with this id but another class throws
      // ClassCastException instead of falling to the null check.
      RecyclerView solutionList = ViewBindings.findChildViewById(rootView, id);
      if (solutionList == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutSolutionTopBinding binding_topBar = LayoutSolutionTopBinding.bind(topBar);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentSolutionListBinding((CoordinatorLayout) rootView, description,
          binding_loadingView, scrolling, solutionList, binding_topBar);
    }
    // If description and loadingView resolve but scrolling does not, id is R.id.scrolling and the
    // message ends in id/scrolling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
