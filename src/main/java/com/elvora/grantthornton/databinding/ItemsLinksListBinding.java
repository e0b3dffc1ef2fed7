/*
 * Inflates a single link row and binds its link text view and a plain View under the id margin.
 * bind requires both, link first, and throws NullPointerException naming the first missing id; the
 * root must be a LinearLayout.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class ItemsLinksListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView link;

  /**
   * Held as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View margin;

  private ItemsLinksListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView link,
      @NonNull View margin) {
    this.rootView = rootView;
    this.link = link;
    this.margin = margin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsLinksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters at inflation. Attaching happens separately and only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemsLinksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.items_links_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsLinksListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.link;
      AppCompatTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      return new ItemsLinksListBinding((LinearLayout) rootView, link, margin);
    }
    // If link is found but margin is not, id is R.id.margin and the message ends in id/margin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
