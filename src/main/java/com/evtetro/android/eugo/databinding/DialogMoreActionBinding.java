/*
 * Binds the dialog_more_action layout, a LinearLayout holding four IconTextView options. Inflating
 * passes the new view tree to bind, which resolves each option by ID. The holder is returned only
 * when all four are present; otherwise bind throws naming the first missing ID.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class DialogMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView notLike;

  @NonNull
  public final IconTextView poor;

  @NonNull
  public final IconTextView report;

  @NonNull
  public final IconTextView uninterested;

  private DialogMoreActionBinding(@NonNull LinearLayout rootView, @NonNull IconTextView notLike,
      @NonNull IconTextView poor, @NonNull IconTextView report,
      @NonNull IconTextView uninterested) {
    this.rootView = rootView;
    this.notLike = notLike;
    this.poor = poor;
    this.report = report;
    this.uninterested = uninterested;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout parameters, which suits content
    // handed to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment depends only on the addView call
    // that follows.
    View root = inflater.inflate(R.layout.dialog_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run not_like, poor, report, uninterested; the first null breaks out with id still
    // naming it, so only that view is reported.
    missingId: {
      id = R.id.not_like;
      // Assigning to IconTextView casts the found view, so a different widget class with this ID
      // throws ClassCastException instead of yielding null.
      IconTextView notLike = ViewBindings.findChildViewById(rootView, id);
      if (notLike == null) {
        break missingId;
      }

      id = R.id.poor;
      IconTextView poor = ViewBindings.findChildViewById(rootView, id);
      if (poor == null) {
        break missingId;
      }

      id = R.id.report;
      IconTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.uninterested;
      IconTextView uninterested = ViewBindings.findChildViewById(rootView, id);
      if (uninterested == null) {
        break missingId;
      }

      return new DialogMoreActionBinding((LinearLayout) rootView, notLike, poor, report,
          uninterested);
    }
    // Example: if report is missing, not_like and poor resolve, id is R.id.report, and the
    // exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
