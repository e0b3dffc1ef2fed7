/*
 * Binds the items_startup_list layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up five required children by id and builds the holder, or throws naming
 * the first one that is absent. The private constructor only runs after every lookup succeeds, so
 * a holder never has a missing view.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemsStartupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Typed as a plain View, so bind accepts a child of any view class as long as it carries this
   * id.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final AppCompatTextView title;

  private ItemsStartupListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatTextView category, @NonNull ShapeableImageView image,
      @NonNull View margin, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.category = category;
    this.image = image;
    this.margin = margin;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays detached, so the
   * caller must add it somewhere.
   */
  @NonNull
  public static ItemsStartupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsStartupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never letting the inflater attach lets the root pick up layout
    // params suited to that parent. The attach, when asked for, then happens exactly once below.
    View root = inflater.inflate(R.layout.items_startup_list, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the fixed order arrow, category, image, margin, title. If both image
   * and title are absent, the error names image.
   */
  @NonNull
  public static ItemsStartupListBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, not the missing-view error.
      return new ItemsStartupListBinding((LinearLayout) rootView, arrow, category, image, margin,
          title);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
