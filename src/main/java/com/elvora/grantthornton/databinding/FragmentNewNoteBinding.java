/*
 * Binds the new-note layout, whose CoordinatorLayout root holds a single included note-detail
 * layout exposed as the note field. inflate builds the tree and calls bind, which must find that
 * one child before an instance exists. A missing child throws instead of returning a partial
 * binding.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class FragmentNewNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutNoteDetailBinding note;

  private FragmentNewNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutNoteDetailBinding note) {
    this.rootView = rootView;
    this.note = note;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent.
    // Attaching is done by hand afterward, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.note;
      View note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }
      // The nested bind can itself throw if a view inside the note-detail layout is missing.
      LayoutNoteDetailBinding binding_note = LayoutNoteDetailBinding.bind(note);

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentNewNoteBinding((CoordinatorLayout) rootView, binding_note);
    }
    // Only reached after the break above, so id is R.id.note and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
