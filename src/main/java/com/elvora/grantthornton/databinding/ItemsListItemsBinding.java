/*
 * Inflates a list item whose root is a CardView and binds its favorite button, shaped image, info
 * text and a Guideline under topMargin. bind looks these up in that order and throws
 * NullPointerException with the resource name of the first one missing. Otherwise it builds the
 * binding with the root cast to CardView.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemsListItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView info;

  /**
   * A ConstraintLayout Guideline, a layout helper view; it is bound like any other required view
   * and must be present.
   */
  @NonNull
  public final Guideline topMargin;

  private ItemsListItemsBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView favoriteButton, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView info, @NonNull Guideline topMargin) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.info = info;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for the root's layout parameters. When attachToParent is true, the
   * CardView is added to parent afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsListItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.favoriteButton;
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.topMargin;
      Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // A root of any type other than CardView throws ClassCastException at this cast.
      return new ItemsListItemsBinding((CardView) rootView, favoriteButton, image, info, topMargin);
    }
    // With favoriteButton, image and info present but topMargin absent, id is left at
    // R.id.topMargin, so the message ends in id/topMargin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
