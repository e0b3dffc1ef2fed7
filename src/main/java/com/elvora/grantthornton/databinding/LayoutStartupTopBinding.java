/*
 * Gives typed access to the startup top bar layout: its root app bar and two text views, the join
 * button and the title. Both inflate overloads end in bind, which finds the join button and then
 * the title below the root. The first one missing stops the search, and its id is reported in the
 * exception. If both are found, the binding is built around the root.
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

/**
 * Binds R.layout.layout_startup_top; the root must be an AppBarLayout and joinButton and title
 * must both be present.
 */
public final class LayoutStartupTopBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatTextView joinButton;

  @NonNull
  public final AppCompatTextView title;

  private LayoutStartupTopBinding(@NonNull AppBarLayout rootView,
      @NonNull AppCompatTextView joinButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.title = title;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartupTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; attaching is done
    // separately below, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_startup_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartupTopBinding bind(@NonNull View rootView) {
    // The first child that is missing breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.joinButton;
      AppCompatTextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked; finding both children says nothing about the root's own class,
      // which must be AppBarLayout.
      return new LayoutStartupTopBinding((AppBarLayout) rootView, joinButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
