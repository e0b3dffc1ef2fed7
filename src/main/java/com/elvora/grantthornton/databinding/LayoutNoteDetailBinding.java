/*
 * Binds the note detail screen: a CoordinatorLayout root, an editable note field and an included
 * top bar. bind resolves the note field, then finds the top bar's root view and delegates to
 * LayoutNoteTopBarBinding.bind. That nested binding is stored so callers reach the bar's controls
 * through topBar. A missing view at either level ends in a NullPointerException naming its id.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class LayoutNoteDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText note;

  /**
   * This field is a nested binding rather than a view. Its own fields give access to the bar's
   * back, delete, save, title and toolbar views.
   */
  @NonNull
  public final LayoutNoteTopBarBinding topBar;

  private LayoutNoteDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText note, @NonNull LayoutNoteTopBarBinding topBar) {
    this.rootView = rootView;
    this.note = note;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.note;
      AppCompatEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The top bar is looked up as a plain View because its concrete type is only checked when
      // the nested bind casts it to AppBarLayout.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This call can itself throw, with a message naming a child missing inside the top bar
      // rather than an id from this layout.
      LayoutNoteTopBarBinding binding_topBar = LayoutNoteTopBarBinding.bind(topBar);

      return new LayoutNoteDetailBinding((CoordinatorLayout) rootView, note, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
