/*
 * Binds the layout_home_second_item layout, whose root is a ConstraintLayout, to typed fields. The
 * children are a Guideline, a description, an explore button, a large logo image and a title.
 * inflate builds the tree and calls bind. bind looks up the five children in turn and builds the
 * holder only when every one is present. If any is absent, it throws a NullPointerException naming
 * the first missing id.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class LayoutHomeSecondItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is still a view in the tree, so it must be present under this id like any other
   * child or bind fails.
   */
  @NonNull
  public final Guideline bottomMargin;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Typed as a text view, not a button class, so bind accepts any AppCompatTextView here.
   */
  @NonNull
  public final AppCompatTextView exploreButton;

  @NonNull
  public final AppCompatImageView logoBig;

  @NonNull
  public final AppCompatTextView title;

  private LayoutHomeSecondItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomMargin, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView exploreButton, @NonNull AppCompatImageView logoBig,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.description = description;
    this.exploreButton = exploreButton;
    this.logoBig = logoBig;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The attach is done once below by addView.
    View root = inflater.inflate(R.layout.layout_home_second_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as bottomMargin, description, exploreButton, logoBig, title. If bottomMargin and
   * logoBig are both absent, bottomMargin is reported.
   */
  @NonNull
  public static LayoutHomeSecondItemBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bottomMargin;
      Guideline bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exploreButton;
      AppCompatTextView exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }

      id = R.id.logoBig;
      AppCompatImageView logoBig = ViewBindings.findChildViewById(rootView, id);
      if (logoBig == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutHomeSecondItemBinding((ConstraintLayout) rootView, bottomMargin, description,
          exploreButton, logoBig, title);
    }
    // Maps the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
