/*
 * Binds the items_sub_articles layout to typed fields. inflate builds the tree and hands the root
 * to bind. bind finds five required children: a divider, a menu icon, a title, a ConstraintLayout
 * top bar and an HtmlTextView. It then wraps them in a holder whose final fields are set once. If
 * any child is absent, no holder is made and a NullPointerException names the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.elvora.grantthornton.ui.custom.htmltextview.HtmlTextView;

public final class ItemsSubArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Typed as the custom HtmlTextView, so the view found under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final HtmlTextView web;

  private ItemsSubArticlesBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView menu, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout topBar, @NonNull HtmlTextView web) {
    this.rootView = rootView;
    this.divider = divider;
    this.menu = menu;
    this.title = title;
    this.topBar = topBar;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach. The root stays detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ItemsSubArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsSubArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Attaching is left to the
    // explicit addView below, so it cannot happen twice.
    View root = inflater.inflate(R.layout.items_sub_articles, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order divider, menu, title, topBar, web. If divider and web are both
   * absent, only divider is reported.
   */
  @NonNull
  public static ItemsSubArticlesBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.web;
      HtmlTextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Otherwise a ClassCastException
      // is thrown after all five children were found.
      return new ItemsSubArticlesBinding((LinearLayout) rootView, divider, menu, title, topBar,
          web);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
