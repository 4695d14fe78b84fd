/*
 * Binds one transaction row laid out in a ConstraintLayout, with three text views for date, number
 * and type. The static inflate overloads inflate item_transaction and route the result into bind.
 * bind is also the entry point for a row view inflated by other code, and it resolves all
 * references once and stores them in final fields.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView numTxt;

  @NonNull
  public final TextView typeTxt;

  private ItemTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTxt,
      @NonNull TextView numTxt, @NonNull TextView typeTxt) {
    this.rootView = rootView;
    this.dateTxt = dateTxt;
    this.numTxt = numTxt;
    this.typeTxt = typeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    // Inflation and attaching are kept apart: the inflater always gets false, and the view is
    // added here only on request. parent must therefore be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order date, number, type; the first one that returns null
    // leaves its id in place and jumps past the return to the exception.
    missingId: {
      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.num_txt;
      TextView numTxt = ViewBindings.findChildViewById(rootView, id);
      if (numTxt == null) {
        break missingId;
      }

      id = R.id.type_txt;
      TextView typeTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTxt == null) {
        break missingId;
      }

      // No field here aliases the root, so getRoot is the only way to reach it; a root that is not
      // a ConstraintLayout throws ClassCastException at this cast.
      return new ItemTransactionBinding((ConstraintLayout) rootView, dateTxt, numTxt, typeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
