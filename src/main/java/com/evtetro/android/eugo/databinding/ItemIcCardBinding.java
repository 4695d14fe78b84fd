/*
 * Holds typed references to the item_ic_card layout, whose four AppCompatTextView children are
 * ic_detail_time, ic_detail_title, ic_detail_txn_amt and ic_detail_type. inflate creates the
 * layout and delegates to bind, and bind can also be called directly on an existing view. bind
 * resolves the four children in that order and returns the instance only when all four exist. The
 * root must be a ConstraintLayout; a missing child makes bind throw NullPointerException naming
 * the first one missing.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class ItemIcCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView icDetailTime;

  @NonNull
  public final AppCompatTextView icDetailTitle;

  @NonNull
  public final AppCompatTextView icDetailTxnAmt;

  @NonNull
  public final AppCompatTextView icDetailType;

  private ItemIcCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView icDetailTime, @NonNull AppCompatTextView icDetailTitle,
      @NonNull AppCompatTextView icDetailTxnAmt, @NonNull AppCompatTextView icDetailType) {
    this.rootView = rootView;
    this.icDetailTime = icDetailTime;
    this.icDetailTitle = icDetailTitle;
    this.icDetailTxnAmt = icDetailTxnAmt;
    this.icDetailType = icDetailType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the view handed to bind is the
    // card root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIcCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, on a break, id names the exact child that was
      // missing; the order time, title, amount, type decides which one is reported when several
      // are absent.
      id = R.id.ic_detail_time;
      AppCompatTextView icDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (icDetailTime == null) {
        break missingId;
      }

      id = R.id.ic_detail_title;
      AppCompatTextView icDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (icDetailTitle == null) {
        break missingId;
      }

      id = R.id.ic_detail_txn_amt;
      AppCompatTextView icDetailTxnAmt = ViewBindings.findChildViewById(rootView, id);
      if (icDetailTxnAmt == null) {
        break missingId;
      }

      id = R.id.ic_detail_type;
      AppCompatTextView icDetailType = ViewBindings.findChildViewById(rootView, id);
      if (icDetailType == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise, after all four children have already been found.
      return new ItemIcCardBinding((ConstraintLayout) rootView, icDetailTime, icDetailTitle,
          icDetailTxnAmt, icDetailType);
    }
    // For example, if only ic_detail_txn_amt is missing, the first two lookups succeed, id holds
    // the amount id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
