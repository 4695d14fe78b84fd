/*
 * Binds the dialog_insert_link layout: two EditTexts, each with a clear ImageView and a
 * LinearLayout container, plus a cancel FrameLayout and an OK TextView, all under a RelativeLayout
 * root. Both inflate overloads delegate to bind. bind resolves eight child IDs in a fixed order
 * and builds the holder only when all of them are present. rlOutsideView is taken from the root
 * itself.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class DialogInsertLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ilCancel;

  @NonNull
  public final TextView ilOk;

  @NonNull
  public final ImageView linkClear;

  @NonNull
  public final EditText linkEt;

  @NonNull
  public final ImageView linkNameClear;

  @NonNull
  public final EditText linkNameEt;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llLinkName;

  /**
   * Same object as the root returned by getRoot, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rlOutsideView;

  private DialogInsertLinkBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout ilCancel,
      @NonNull TextView ilOk, @NonNull ImageView linkClear, @NonNull EditText linkEt,
      @NonNull ImageView linkNameClear, @NonNull EditText linkNameEt,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llLinkName,
      @NonNull RelativeLayout rlOutsideView) {
    this.rootView = rootView;
    this.ilCancel = ilCancel;
    this.ilOk = ilOk;
    this.linkClear = linkClear;
    this.linkEt = linkEt;
    this.linkNameClear = linkNameClear;
    this.linkNameEt = linkNameEt;
    this.llLink = llLink;
    this.llLinkName = llLinkName;
    this.rlOutsideView = rlOutsideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container yet, such as a dialog setting its content
    // view; the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and the explicit addView below does the
    // attaching; with a null parent and attachToParent true that call fails.
    View root = inflater.inflate(R.layout.dialog_insert_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below leaves id at the failed lookup's ID, so only the first missing
    // view in this order is reported even if several are absent.
    missingId: {
      id = R.id.il_cancel;
      FrameLayout ilCancel = ViewBindings.findChildViewById(rootView, id);
      if (ilCancel == null) {
        break missingId;
      }

      id = R.id.il_ok;
      TextView ilOk = ViewBindings.findChildViewById(rootView, id);
      if (ilOk == null) {
        break missingId;
      }

      id = R.id.link_clear;
      ImageView linkClear = ViewBindings.findChildViewById(rootView, id);
      if (linkClear == null) {
        break missingId;
      }

      id = R.id.link_et;
      // Declared as EditText, so a view with this ID of another type throws ClassCastException at
      // this assignment rather than at the null check.
      EditText linkEt = ViewBindings.findChildViewById(rootView, id);
      if (linkEt == null) {
        break missingId;
      }

      id = R.id.link_name_clear;
      ImageView linkNameClear = ViewBindings.findChildViewById(rootView, id);
      if (linkNameClear == null) {
        break missingId;
      }

      id = R.id.link_name_et;
      EditText linkNameEt = ViewBindings.findChildViewById(rootView, id);
      if (linkNameEt == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_link_name;
      LinearLayout llLinkName = ViewBindings.findChildViewById(rootView, id);
      if (llLinkName == null) {
        break missingId;
      }

      // The root carries the outside view's ID, and child lookups skip the root, so it is reused
      // by casting; a non-RelativeLayout root fails here or in the cast below.
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      return new DialogInsertLinkBinding((RelativeLayout) rootView, ilCancel, ilOk, linkClear,
          linkEt, linkNameClear, linkNameEt, llLink, llLinkName, rlOutsideView);
    }
    // Example: with link_clear and link_et found but link_name_clear absent, id is
    // R.id.link_name_clear, and the exception names it while link_name_et, ll_link and
    // ll_link_name stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
