/*
 * Binds an account list row whose LinearLayout root holds an account name TextView, an account
 * number TextView and a CheckBox. inflate, with or without a parent, inflates item_account_item
 * and passes the root to bind. bind fetches the three children by id and wraps them with the root
 * in a new instance. No field aliases the root, so getRoot is the only way to reach it.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNum;

  @NonNull
  public final CheckBox checkboxItem;

  private ItemAccountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accountName,
      @NonNull TextView accountNum, @NonNull CheckBox checkboxItem) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNum = accountNum;
    this.checkboxItem = checkboxItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, even though attachment waits for the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The three ids are checked in order, and the first one not found ends the block and becomes
      // the reported id.
      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_num;
      TextView accountNum = ViewBindings.findChildViewById(rootView, id);
      if (accountNum == null) {
        break missingId;
      }

      id = R.id.checkbox_item;
      CheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root of the wrong type that still
      // contains the ids fails here with ClassCastException.
      return new ItemAccountItemBinding((LinearLayout) rootView, accountName, accountNum,
          checkboxItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
