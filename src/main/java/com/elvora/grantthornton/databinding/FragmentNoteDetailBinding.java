/*
 * Binds the note-detail screen layout: a FrameLayout root that wraps the same included note-detail
 * layout used elsewhere, exposed as the note field. inflate builds the tree and passes its root to
 * bind. bind finds and binds the child before constructing the binding, and throws if the child is
 * absent.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class FragmentNoteDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutNoteDetailBinding note;

  private FragmentNoteDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNoteDetailBinding note) {
    this.rootView = rootView;
    this.note = note;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value. The parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_note_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.note;
      View note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }
      // Any view missing inside the included layout makes this nested bind throw first.
      LayoutNoteDetailBinding binding_note = LayoutNoteDetailBinding.bind(note);

      // The root must be a FrameLayout; another type throws ClassCastException here.
      return new FragmentNoteDetailBinding((FrameLayout) rootView, binding_note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
