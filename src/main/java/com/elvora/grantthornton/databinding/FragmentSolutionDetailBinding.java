/*
 * Binds the solution detail layout: a ConstraintLayout root containing a custom HTML text view,
 * several text views, a header card, a spacer view, a scroll container, a guideline and an
 * included top bar binding. inflate creates the tree and passes its root to bind. bind checks nine
 * ids in a fixed order and binds the top bar through its own bind method. The first missing id
 * ends the lookup with an exception, so a returned instance has every field set.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.elvora.grantthornton.ui.custom.htmltextview.HtmlTextView;

public final class FragmentSolutionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final AppCompatTextView explore;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final CardView headerRoot;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView titleDescription;

  @NonNull
  public final LayoutSolutionDetailTopBinding topBar;

  /**
   * A Guideline is a layout helper inside the ConstraintLayout; it is looked up like any other
   * child and must be present.
   */
  @NonNull
  public final Guideline topMargin;

  private FragmentSolutionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView description, @NonNull AppCompatTextView explore,
      @NonNull AppCompatTextView header, @NonNull CardView headerRoot, @NonNull View margin,
      @NonNull NestedScrollView scroll, @NonNull AppCompatTextView titleDescription,
      @NonNull LayoutSolutionDetailTopBinding topBar, @NonNull Guideline topMargin) {
    this.rootView = rootView;
    this.description = description;
    this.explore = explore;
    this.header = header;
    this.headerRoot = headerRoot;
    this.margin = margin;
    this.scroll = scroll;
    this.titleDescription = titleDescription;
    this.topBar = topBar;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout parameters on the root are not resolved and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolutionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new layout root is returned rather than the parent; attaching
    // happens explicitly afterward.
    View root = inflater.inflate(R.layout.fragment_solution_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolutionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      // The generic lookup is cast to HtmlTextView on assignment. A view with this id but another
      // class throws ClassCastException instead of being treated as missing.
      HtmlTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.explore;
      AppCompatTextView explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerRoot;
      CardView headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.margin;
      // This lookup can fail only when the id is absent, because no narrower type is required.
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      AppCompatTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included top bar binds its own children and can throw for ids missing inside it,
      // before topMargin is checked.
      LayoutSolutionDetailTopBinding binding_topBar = LayoutSolutionDetailTopBinding.bind(topBar);

      id = R.id.topMargin;
      Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentSolutionDetailBinding((ConstraintLayout) rootView, description, explore,
          header, headerRoot, margin, scroll, titleDescription, binding_topBar, topMargin);
    }
    // For example, if the first eight views resolve but topMargin does not, id is R.id.topMargin
    // and the message ends in id/topMargin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
