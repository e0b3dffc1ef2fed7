/*
 * Builds a typed handle on the favorite list layout: the list view, plus the loading area and top
 * bar, each wrapped in its own binding. Both inflate overloads end in bind, which looks up the
 * list, the loader and the top bar below the root, in that order. The first id that is not found
 * is named in the thrown exception. The nested bindings are made from the views found for the
 * loader and the top bar.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

/**
 * Binding for the favorite list layout: the list is a plain view, the loader and the top bar are
 * nested bindings.
 */
public final class FragmentFavoriteListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView favoriteList;

  /**
   * Nested binding over the view found with id loadingView; the loader's own views are reached
   * through it, not through this class.
   */
  @NonNull
  public final LayoutShimmerGridListBinding loadingView;

  @NonNull
  public final LayoutFavoriteTopBarBinding topBar;

  private FragmentFavoriteListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView favoriteList, @NonNull LayoutShimmerGridListBinding loadingView,
      @NonNull LayoutFavoriteTopBarBinding topBar) {
    this.rootView = rootView;
    this.favoriteList = favoriteList;
    this.loadingView = loadingView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; attaching is done
    // separately below, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.favoriteList;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Looked up as a plain View because only its subtree matters here; it is handed to the
      // nested bind rather than kept itself.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutShimmerGridListBinding binding_loadingView = LayoutShimmerGridListBinding.bind(loadingView);

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // A view missing inside the top bar layout throws from this nested bind().
      LayoutFavoriteTopBarBinding binding_topBar = LayoutFavoriteTopBarBinding.bind(topBar);

      // Reached only once all three lookups have succeeded; the unchecked root cast requires the
      // layout's root to be a CoordinatorLayout.
      return new FragmentFavoriteListBinding((CoordinatorLayout) rootView, favoriteList,
          binding_loadingView, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
