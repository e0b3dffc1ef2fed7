/*
 * Wraps the inflated home layout and gives typed access to its scroll container and to six
 * included sub-layouts, each exposed as its own binding object. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up the child ids in a fixed order and binds each
 * included layout through that layout's own bind method. The instance is built only after every
 * lookup succeeds, so every field of a constructed instance is filled.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LayoutHomeFavoritesBinding favorites;

  @NonNull
  public final LayoutHomeFirstItemBinding firstItem;

  @NonNull
  public final LayoutHomeShimmerViewBinding loadingView;

  @NonNull
  public final LayoutLogoBinding logoBig;

  @NonNull
  public final NestedScrollView scrolling;

  @NonNull
  public final LayoutHomeSecondItemBinding secondItem;

  @NonNull
  public final LayoutHomeThirdItemBinding thirdItem;

  /**
   * Kept private and returned through getRoot, so callers get the CoordinatorLayout type rather
   * than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHomeFavoritesBinding favorites, @NonNull LayoutHomeFirstItemBinding firstItem,
      @NonNull LayoutHomeShimmerViewBinding loadingView, @NonNull LayoutLogoBinding logoBig,
      @NonNull NestedScrollView scrolling, @NonNull LayoutHomeSecondItemBinding secondItem,
      @NonNull LayoutHomeThirdItemBinding thirdItem) {
    this.rootView = rootView;
    this.favorites = favorites;
    this.firstItem = firstItem;
    this.loadingView = loadingView;
    this.logoBig = logoBig;
    this.scrolling = scrolling;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML layout parameters of the root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because passing true makes LayoutInflater return the
    // parent instead of the new layout, and bind needs the layout root. The parent is still passed
    // so layout parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. The block itself always ends in a return, so the throw below runs only after a
    // break.
    missingId: {
      id = R.id.favorites;
      View favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }
      // Binding an included layout runs that layout's own lookups, which can throw for an id
      // missing inside it before the remaining ids here are checked.
      LayoutHomeFavoritesBinding binding_favorites = LayoutHomeFavoritesBinding.bind(favorites);

      id = R.id.firstItem;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      LayoutHomeFirstItemBinding binding_firstItem = LayoutHomeFirstItemBinding.bind(firstItem);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutHomeShimmerViewBinding binding_loadingView = LayoutHomeShimmerViewBinding.bind(loadingView);

      id = R.id.logoBig;
      View logoBig = ViewBindings.findChildViewById(rootView, id);
      if (logoBig == null) {
        break missingId;
      }
      LayoutLogoBinding binding_logoBig = LayoutLogoBinding.bind(logoBig);

      id = R.id.scrolling;
      // The generic result is cast to NestedScrollView on assignment, so a view with this id but a
      // different class throws ClassCastException rather than reaching the null check.
      NestedScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = R.id.secondItem;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      LayoutHomeSecondItemBinding binding_secondItem = LayoutHomeSecondItemBinding.bind(secondItem);

      id = R.id.thirdItem;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      LayoutHomeThirdItemBinding binding_thirdItem = LayoutHomeThirdItemBinding.bind(thirdItem);

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, binding_favorites,
          binding_firstItem, binding_loadingView, binding_logoBig, scrolling, binding_secondItem,
          binding_thirdItem);
    }
    // getResourceName turns the numeric id into a package:type/name string. For example, if
    // favorites is found but firstItem is not, the message ends in id/firstItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
