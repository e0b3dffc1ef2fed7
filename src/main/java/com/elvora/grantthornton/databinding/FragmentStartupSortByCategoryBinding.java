/*
 * Inflates the sort-by-category layout and exposes its cancel and save text views and its category
 * list as final typed fields. Either inflate overload ends in bind. bind checks the three ids in
 * order and throws NullPointerException naming the first one missing; getRoot returns the root as
 * a LinearLayout.
 */
package com.elvora.grantthornton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvora.grantthornton.R;

public final class FragmentStartupSortByCategoryBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppCompatTextView save;

  /**
   * Called only from bind, once all three views are found.
   */
  private FragmentStartupSortByCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull RecyclerView categoryList,
      @NonNull AppCompatTextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.categoryList = categoryList;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartupSortByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater build the root's layout parameters from
   * parent. The view is then added by hand only when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentStartupSortByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_startup_sort_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartupSortByCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentStartupSortByCategoryBinding((LinearLayout) rootView, cancel, categoryList,
          save);
    }
    // Turns the id left by the failed lookup into its resource name. If only save is absent,
    // cancel and categoryList pass, id is R.id.save, and the message ends in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
