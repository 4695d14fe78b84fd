/*
 * Binds the fragment_edit_memo layout: an EditText, a TextView, and an included toolbar that is
 * wrapped in its own AppToolbarCommonBinding. inflate builds the tree and passes it to bind, which
 * checks the three ids in order. bind returns the filled object or throws an exception naming the
 * first missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentEditMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editMemo;

  @NonNull
  public final TextView memoCount;

  /**
   * Holds the nested binding for the include with id toolbar_layout, not the included View itself.
   */
  @NonNull
  public final AppToolbarCommonBinding toolbarLayout;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private FragmentEditMemoBinding(@NonNull LinearLayout rootView, @NonNull EditText editMemo,
      @NonNull TextView memoCount, @NonNull AppToolbarCommonBinding toolbarLayout) {
    this.rootView = rootView;
    this.editMemo = editMemo;
    this.memoCount = memoCount;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout params here; attaching happens on the next lines and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMemoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and the id variable, assigned just before that
    // lookup, tells the error code which view was missing.
    missingId: {
      id = R.id.edit_memo;
      EditText editMemo = ViewBindings.findChildViewById(rootView, id);
      if (editMemo == null) {
        break missingId;
      }

      id = R.id.memo_count;
      TextView memoCount = ViewBindings.findChildViewById(rootView, id);
      if (memoCount == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root view is bound through AppToolbarCommonBinding.bind before construction,
      // so this object stores a binding for it.
      AppToolbarCommonBinding binding_toolbarLayout = AppToolbarCommonBinding.bind(toolbarLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentEditMemoBinding((LinearLayout) rootView, editMemo, memoCount,
          binding_toolbarLayout);
    }
    // Turns the failed id into a readable package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
