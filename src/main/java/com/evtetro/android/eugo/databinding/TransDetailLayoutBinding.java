/*
 * Binds trans_detail_layout. bind finds the time, title, amount and type text fields under the
 * root and returns a binding that holds them, or throws a NullPointerException naming the first
 * missing id. inflate builds the tree from the layout and passes its root to bind, attaching it to
 * a parent only when requested.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

/**
 * Binding for R.layout.trans_detail_layout: four required TextView children under a LinearLayout
 * root.
 */
public final class TransDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field points into the same tree as rootView; the binding sets no text itself.
   */
  @NonNull
  public final TextView transDetailTime;

  @NonNull
  public final TextView transDetailTitle;

  @NonNull
  public final TextView transDetailTxnAmt;

  @NonNull
  public final TextView transDetailType;

  private TransDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transDetailTime, @NonNull TextView transDetailTitle,
      @NonNull TextView transDetailTxnAmt, @NonNull TextView transDetailType) {
    this.rootView = rootView;
    this.transDetailTime = transDetailTime;
    this.transDetailTitle = transDetailTitle;
    this.transDetailTxnAmt = transDetailTxnAmt;
    this.transDetailType = transDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from it. If attachToParent
    // is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.trans_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup returns null, the break leaves it pointing at
    // that id for the error below.
    int id;
    // Labeled block: a break skips the return and falls through to building the error.
    missingId: {
      id = R.id.trans_detail_time;
      TextView transDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (transDetailTime == null) {
        break missingId;
      }

      id = R.id.trans_detail_title;
      TextView transDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (transDetailTitle == null) {
        break missingId;
      }

      id = R.id.trans_detail_txn_amt;
      TextView transDetailTxnAmt = ViewBindings.findChildViewById(rootView, id);
      if (transDetailTxnAmt == null) {
        break missingId;
      }

      id = R.id.trans_detail_type;
      TextView transDetailType = ViewBindings.findChildViewById(rootView, id);
      if (transDetailType == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new TransDetailLayoutBinding((LinearLayout) rootView, transDetailTime,
          transDetailTitle, transDetailTxnAmt, transDetailType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. one ending in id/trans_detail_type if only
    // that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
