/*
 * Binds the settings layout, whose NestedScrollView root holds two text views and three linear
 * layouts. None of these is an included layout, so each reference is the found view itself.
 * inflate builds the tree and passes its root to bind. bind resolves english, favorite, french,
 * languages and note in that order and throws on the first missing id. The constructor runs only
 * after all five are found.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView english;

  @NonNull
  public final LinearLayout favorite;

  @NonNull
  public final AppCompatTextView french;

  @NonNull
  public final LinearLayout languages;

  @NonNull
  public final LinearLayout note;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView english, @NonNull LinearLayout favorite,
      @NonNull AppCompatTextView french, @NonNull LinearLayout languages,
      @NonNull LinearLayout note) {
    this.rootView = rootView;
    this.english = english;
    this.favorite = favorite;
    this.french = french;
    this.languages = languages;
    this.note = note;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind. The optional parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.english;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but a different class throws ClassCastException, not the missing-view exception.
      AppCompatTextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.favorite;
      LinearLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.french;
      AppCompatTextView french = ViewBindings.findChildViewById(rootView, id);
      if (french == null) {
        break missingId;
      }

      id = R.id.languages;
      LinearLayout languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.note;
      // In this layout, note is a LinearLayout, unlike the note fields elsewhere that are included
      // bindings.
      LinearLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new FragmentSettingsBinding((NestedScrollView) rootView, english, favorite, french,
          languages, note);
    }
    // If english and favorite resolve but french does not, id is R.id.french and the message ends
    // in id/french.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
