/*
 * Binds the layout_guide_detail_top_bar layout, whose root is an AppBarLayout, to typed fields.
 * inflate builds the tree and hands the root to bind. bind takes the root itself as the app bar
 * and finds six required children: the add-note, back and favorite icons, an image, a title and a
 * collapsing toolbar. A holder is built only if all are present. Otherwise a NullPointerException
 * names the first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutGuideDetailTopBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatImageView addNote;

  /**
   * Holds the root view itself, so it and getRoot() are the same object.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  private LayoutGuideDetailTopBarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppCompatImageView addNote, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView favorite,
      @NonNull ShapeableImageView image, @NonNull AppCompatTextView title,
      @NonNull CollapsingToolbarLayout toolbar) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.appBar = appBar;
    this.back = back;
    this.favorite = favorite;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDetailTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The attach is done by addView below, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.layout_guide_detail_top_bar, parent, false);
    // Attaching calls addView on the parent, so the parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is addNote, then the root cast, then back, favorite, image, title, toolbar.
   * Missing back and title together report back.
   */
  @NonNull
  public static LayoutGuideDetailTopBarBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.addNote;
      AppCompatImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      // The cast sits after the addNote lookup. If the root is not an AppBarLayout and addNote is
      // absent, the missing-view error wins. If addNote is present, a ClassCastException is thrown
      // here instead.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root fills both rootView and appBar. The remaining arguments follow the constructor's
      // field order.
      return new LayoutGuideDetailTopBarBinding((AppBarLayout) rootView, addNote, appBar, back,
          favorite, image, title, toolbar);
    }
    // Converts the id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
