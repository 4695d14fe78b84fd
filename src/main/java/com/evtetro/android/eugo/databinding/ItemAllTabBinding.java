/*
 * Binds a tab entry: a FrameLayout root holding a bottom line View and a name TextView. Callers
 * inflate item_all_tab through either inflate overload or pass an existing view to bind. Both
 * paths resolve the two children by id and return a new instance, or throw naming the first
 * missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemAllTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView nameTxt;

  private ItemAllTabBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottom_line is typed as plain View, so any view class under that id is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemAllTabBinding((FrameLayout) rootView, bottomLine, nameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
