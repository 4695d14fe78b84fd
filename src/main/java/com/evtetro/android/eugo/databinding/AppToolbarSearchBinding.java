/*
 * Binds the search toolbar layout, whose root is an AppBarLayout holding a Toolbar, a search
 * EditText, a clear icon and a back frame. The inflate overloads create the tree and pass its root
 * to bind, which resolves all four children or throws. Unlike the other toolbar bindings, the
 * Toolbar is a child found by id, so it is a different object from getRoot.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.eugo.R;

public final class AppToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final Toolbar toolbar;

  private AppToolbarSearchBinding(@NonNull AppBarLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout ivBack, @NonNull ImageView ivEditClear, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivEditClear = ivEditClear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the AppBarLayout root that bind casts; a
    // requested attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.app_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are assigned just before each lookup, so on a break id identifies the first view not
    // found, including the toolbar, which is checked last.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_clear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      // Looked up as a descendant of the AppBarLayout root, because the root here is not the
      // Toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root happens only after all lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view exception.
      return new AppToolbarSearchBinding((AppBarLayout) rootView, etSearch, ivBack, ivEditClear,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
