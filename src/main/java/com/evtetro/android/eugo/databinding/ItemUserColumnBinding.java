/*
 * Holds the views of one user column row: a RelativeLayout root, a delete icon and a column-name
 * label. inflate builds the tree from item_user_column and calls bind. bind finds both children by
 * id, reuses the root as rlUserColumn and throws if either child is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemUserColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Alias of the root layout, identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlUserColumn;

  @NonNull
  public final AppCompatTextView tvColumnName;

  private ItemUserColumnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout rlUserColumn, @NonNull AppCompatTextView tvColumnName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlUserColumn = rlUserColumn;
    this.tvColumnName = tvColumnName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no parent-based layout params are produced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserColumnBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if iv_delete is missing the exception names iv_delete
    // and tv_column_name is never searched.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type surfaces only once iv_delete
      // has been found.
      RelativeLayout rlUserColumn = (RelativeLayout) rootView;

      id = R.id.tv_column_name;
      AppCompatTextView tvColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnName == null) {
        break missingId;
      }

      return new ItemUserColumnBinding((RelativeLayout) rootView, ivDelete, rlUserColumn,
          tvColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
