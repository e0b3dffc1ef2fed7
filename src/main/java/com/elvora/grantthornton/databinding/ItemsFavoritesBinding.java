/*
 * Inflates the favorites item layout and keeps its favorite button, image, info text and the
 * rootTitle card as final fields. bind looks up favoriteButton, image, info and rootTitle, in that
 * order. A missing view ends the search, and its id becomes a NullPointerException message. A
 * complete set is wrapped with the root cast to LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class ItemsFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView info;

  /**
   * A CardView child found by id inside the LinearLayout root; it is not the root itself.
   */
  @NonNull
  public final CardView rootTitle;

  private ItemsFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView favoriteButton, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView info, @NonNull CardView rootTitle) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.info = info;
    this.rootTitle = rootTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached: null parent and no attach.
   */
  @NonNull
  public static ItemsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent but never lets the inflater attach. With attachToParent true, the root is
   * added afterwards, and parent must be non-null.
   */
  @NonNull
  public static ItemsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsFavoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.favoriteButton;
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rootTitle;
      // The generic lookup hands back the expected type through an unchecked cast, so a view of
      // another class under this id throws ClassCastException on this assignment.
      CardView rootTitle = ViewBindings.findChildViewById(rootView, id);
      if (rootTitle == null) {
        break missingId;
      }

      return new ItemsFavoritesBinding((LinearLayout) rootView, favoriteButton, image, info,
          rootTitle);
    }
    // Resolves the failed id to its resource name, for example id/info when info is the first view
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
