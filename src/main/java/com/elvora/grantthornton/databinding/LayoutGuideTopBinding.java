/*
 * Binds the layout_guide_top layout, whose root is an AppBarLayout, to typed fields. inflate
 * builds the tree and calls bind. bind looks up the image, title and collapsing toolbar and wraps
 * them with the root in a holder. If one is absent, a NullPointerException names the first missing
 * id. Unlike the other top-bar bindings, it exposes no separate app-bar field; the AppBarLayout is
 * reached only through getRoot().
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutGuideTopBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  private LayoutGuideTopBinding(@NonNull AppBarLayout rootView, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView title, @NonNull CollapsingToolbarLayout toolbar) {
    this.rootView = rootView;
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
  public static LayoutGuideTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets matching layout params. Attaching is left to addView,
    // so it is never done twice.
    View root = inflater.inflate(R.layout.layout_guide_top, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checked as image, title, toolbar. If image and toolbar are both absent, image is reported.
   */
  @NonNull
  public static LayoutGuideTopBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      // The root is only cast here, after all lookups succeed. A root that is not an AppBarLayout
      // therefore fails with a ClassCastException, never a missing-view error.
      return new LayoutGuideTopBinding((AppBarLayout) rootView, image, title, toolbar);
    }
    // Resolves the id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
