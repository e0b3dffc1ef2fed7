/*
 * Binds the layout_favorite_top_bar layout, whose root is an AppBarLayout, to typed fields.
 * inflate creates the tree and calls bind. bind treats the root itself as the app bar, then looks
 * up the back icon, title and collapsing toolbar by id. If all are present it builds the holder.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class LayoutFavoriteTopBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  private LayoutFavoriteTopBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView title,
      @NonNull CollapsingToolbarLayout toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done once by the addView below, when
    // requested.
    View root = inflater.inflate(R.layout.layout_favorite_top_bar, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteTopBarBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      // appBar is the root itself, not a looked-up child, so it can never be reported missing. The
      // cast throws ClassCastException if the root is not an AppBarLayout, before any lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Checked in the order back, title, toolbar. With back and toolbar both absent, the error
      // names back.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and appBar return the same view.
      return new LayoutFavoriteTopBarBinding((AppBarLayout) rootView, appBar, back, title, toolbar);
    }
    // Maps the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
