/*
 * Builds a typed handle on the guide detail layout: an html text view, a header and its card, an
 * item list, a scroll root, a guideline, and the top bar as a nested binding. Both inflate
 * overloads end in bind, which finds the seven ids below the root one after another and stops at
 * the first one missing. That id is turned into its resource name for the exception. Only after
 * every lookup succeeds is the binding built around the root.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.elvora.grantthornton.ui.custom.htmltextview.HtmlTextView;

/**
 * Binding for the guide detail layout; only the top bar is a nested binding, the rest, Guideline
 * included, are plain views.
 */
public final class FragmentGuideDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final CardView headerRoot;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final LayoutGuideDetailTopBarBinding topBar;

  /**
   * Guideline is a layout helper from ConstraintLayout, yet it is still a required id here, so
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline topMargin;

  private FragmentGuideDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HtmlTextView description, @NonNull AppCompatTextView header,
      @NonNull CardView headerRoot, @NonNull RecyclerView itemsList,
      @NonNull NestedScrollView scrollRoot, @NonNull LayoutGuideDetailTopBarBinding topBar,
      @NonNull Guideline topMargin) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.headerRoot = headerRoot;
    this.itemsList = itemsList;
    this.scrollRoot = scrollRoot;
    this.topBar = topBar;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; attaching is done
    // separately below, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      // The lookup is typed by the assignment, so a view with this id but of another class fails
      // with ClassCastException rather than a null result.
      HtmlTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The top bar's nested binding is built before topMargin is checked, so a missing topMargin
      // is reported only after the nested bind has passed.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // A view missing inside the top bar layout throws from this nested bind().
      LayoutGuideDetailTopBarBinding binding_topBar = LayoutGuideDetailTopBarBinding.bind(topBar);

      id = R.id.topMargin;
      Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // The unchecked root cast requires the layout's root to be a CoordinatorLayout.
      return new FragmentGuideDetailBinding((CoordinatorLayout) rootView, description, header,
          headerRoot, itemsList, scrollRoot, binding_topBar, topMargin);
    }
    // getResourceName turns the recorded int id into its full resource name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
