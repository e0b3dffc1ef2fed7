/*
 * Binds the solution detail header, a RelativeLayout with back, favorite and add-note icons, an
 * image and a title. bind resolves addNote first, then takes the root itself as appBar, then
 * resolves back, favorite, image and title. It throws a NullPointerException naming the first id
 * it cannot find. The root and appBar fields end up as the same RelativeLayout.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutSolutionDetailTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addNote;

  /**
   * Not a separate child: bind assigns the cast root here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView title;

  private LayoutSolutionDetailTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addNote, @NonNull RelativeLayout appBar,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView favorite,
      @NonNull ShapeableImageView image, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.appBar = appBar;
    this.back = back;
    this.favorite = favorite;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSolutionDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolutionDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_solution_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSolutionDetailTopBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // addNote is checked before the root is cast. A missing addNote is therefore reported as a
      // missing view even when the root has the wrong type, and any later failure follows the
      // cast.
      id = R.id.addNote;
      AppCompatImageView addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after addNote has been
      // found.
      RelativeLayout appBar = (RelativeLayout) rootView;

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups run back, favorite, image, title. If favorite and title are both absent, the
      // message names favorite.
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

      // The root is cast again for the constructor; it has already passed the same cast above.
      return new LayoutSolutionDetailTopBinding((RelativeLayout) rootView, addNote, appBar, back,
          favorite, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
