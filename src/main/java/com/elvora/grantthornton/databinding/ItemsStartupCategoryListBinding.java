/*
 * Inflates one startup category row and binds its category text and select image to final fields.
 * bind requires category, then select. It throws NullPointerException with the resource name of
 * whichever is missing first, and otherwise wraps the root as a LinearLayout.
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

public final class ItemsStartupCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  /**
   * An image view under the id select; this class only holds it and sets nothing on it.
   */
  @NonNull
  public final AppCompatImageView select;

  private ItemsStartupCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView category, @NonNull AppCompatImageView select) {
    this.rootView = rootView;
    this.category = category;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsStartupCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, if given, only shapes the root's layout parameters. The root is attached afterwards
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemsStartupCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_startup_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsStartupCategoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new ItemsStartupCategoryListBinding((LinearLayout) rootView, category, select);
    }
    // If category is found but select is not, id is R.id.select and the message ends in id/select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
