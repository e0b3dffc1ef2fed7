/*
 * Binds the layout_home_favorites layout, a LinearLayout holding a single RecyclerView, to typed
 * fields. inflate builds the tree and passes the root to bind. bind finds the list by id and wraps
 * it with the root. If the list is absent, it throws a NullPointerException naming its id.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class LayoutHomeFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView favoriteList;

  private LayoutHomeFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favoriteList) {
    this.rootView = rootView;
    this.favoriteList = favoriteList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The attach, if wanted, is done once by addView.
    View root = inflater.inflate(R.layout.layout_home_favorites, parent, false);
    // A null parent cannot be attached to, so this branch needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, any missing-view error always names favoriteList.
   */
  @NonNull
  public static LayoutHomeFavoritesBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.favoriteList;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutHomeFavoritesBinding((LinearLayout) rootView, favoriteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
