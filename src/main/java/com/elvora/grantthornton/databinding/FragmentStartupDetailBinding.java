/*
 * Binds the startup detail layout: category, description, name and link text views, a shaped logo
 * image, a scroll container, a guideline and an included top bar binding. inflate builds the
 * ConstraintLayout tree and passes it to bind. bind checks eight ids in a fixed order, stops at
 * the first missing one and throws with its resource name. Only a full match constructs the
 * instance, so each public field is non-null.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentStartupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categories;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView openUrl;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * The top bar is typed as LayoutGuideDetailTopBarBinding, so its children are whatever that
   * binding exposes.
   */
  @NonNull
  public final LayoutGuideDetailTopBarBinding topBar;

  @NonNull
  public final Guideline topMargin;

  private FragmentStartupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categories, @NonNull AppCompatTextView description,
      @NonNull ShapeableImageView logo, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView openUrl, @NonNull NestedScrollView scroll,
      @NonNull LayoutGuideDetailTopBarBinding topBar, @NonNull Guideline topMargin) {
    this.rootView = rootView;
    this.categories = categories;
    this.description = description;
    this.logo = logo;
    this.name = name;
    this.openUrl = openUrl;
    this.scroll = scroll;
    this.topBar = topBar;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so root layout parameters from XML are dropped and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_startup_detail, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartupDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.categories;
      AppCompatTextView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      // The generic result is cast to ShapeableImageView on assignment. A view with this id but
      // another class throws ClassCastException rather than being reported as missing.
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openUrl;
      AppCompatTextView openUrl = ViewBindings.findChildViewById(rootView, id);
      if (openUrl == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included binding resolves its own children and may throw for ids missing inside the
      // top bar before topMargin is checked.
      LayoutGuideDetailTopBarBinding binding_topBar = LayoutGuideDetailTopBarBinding.bind(topBar);

      id = R.id.topMargin;
      Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentStartupDetailBinding((ConstraintLayout) rootView, categories, description,
          logo, name, openUrl, scroll, binding_topBar, topMargin);
    }
    // For example, if categories, description and logo resolve but name is absent, id is R.id.name
    // and the message ends in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
