/*
 * Binds the note list layout, exposing a floating add button, the RecyclerView for notes and an
 * included top bar binding. inflate builds the CoordinatorLayout tree and passes it to bind. bind
 * resolves addNote, then noteList, then topBar, and stops at the first id it cannot find. Only
 * when all three resolve does it create the instance, so no field is ever null.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentNoteListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addNote;

  @NonNull
  public final RecyclerView noteList;

  @NonNull
  public final LayoutNoteListTopBarBinding topBar;

  private FragmentNoteListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addNote, @NonNull RecyclerView noteList,
      @NonNull LayoutNoteListTopBarBinding topBar) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.noteList = noteList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so root layout parameters from XML are not
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is what bind receives. Attachment
    // follows manually below.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addNote;
      // The generic lookup is cast to FloatingActionButton on assignment; a view of another class
      // with this id throws ClassCastException instead of returning null.
      FloatingActionButton addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.noteList;
      RecyclerView noteList = ViewBindings.findChildViewById(rootView, id);
      if (noteList == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only topBar is an included layout; its bind may throw for its own missing children.
      LayoutNoteListTopBarBinding binding_topBar = LayoutNoteListTopBarBinding.bind(topBar);

      return new FragmentNoteListBinding((CoordinatorLayout) rootView, addNote, noteList,
          binding_topBar);
    }
    // For example, if addNote and noteList exist but topBar does not, id holds R.id.topBar and the
    // message ends in id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
