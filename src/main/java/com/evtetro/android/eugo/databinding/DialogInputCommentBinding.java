/*
 * Binds the dialog_input_comment layout, whose RelativeLayout root holds a message EditText, a
 * confirm Button, two FrameLayouts and an inner RelativeLayout. The binding can be built by
 * inflating the layout or by binding a view that already exists. bind checks five child IDs in
 * order. The sixth reference, rlOutsideView, is the root itself, so it needs no lookup.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class DialogInputCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout atFl;

  @NonNull
  public final Button confirm;

  @NonNull
  public final EditText etInputMessage;

  @NonNull
  public final RelativeLayout llInputView;

  @NonNull
  public final FrameLayout memeFl;

  /**
   * Refers to the very same object as rootView, so changes made through either one apply to both.
   */
  @NonNull
  public final RelativeLayout rlOutsideView;

  private DialogInputCommentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout atFl,
      @NonNull Button confirm, @NonNull EditText etInputMessage,
      @NonNull RelativeLayout llInputView, @NonNull FrameLayout memeFl,
      @NonNull RelativeLayout rlOutsideView) {
    this.rootView = rootView;
    this.atFl = atFl;
    this.confirm = confirm;
    this.etInputMessage = etInputMessage;
    this.llInputView = llInputView;
    this.memeFl = memeFl;
    this.rlOutsideView = rlOutsideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; addView below attaches it only when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_input_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run from at_fl to meme_fl, and the first one that returns null skips
    // straight to the exception with id naming that view.
    missingId: {
      id = R.id.at_fl;
      FrameLayout atFl = ViewBindings.findChildViewById(rootView, id);
      if (atFl == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      EditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.ll_input_view;
      RelativeLayout llInputView = ViewBindings.findChildViewById(rootView, id);
      if (llInputView == null) {
        break missingId;
      }

      id = R.id.meme_fl;
      FrameLayout memeFl = ViewBindings.findChildViewById(rootView, id);
      if (memeFl == null) {
        break missingId;
      }

      // The outside view's ID sits on the root element, and findChildViewById does not search the
      // root itself, so the root is cast directly instead of being looked up.
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      return new DialogInputCommentBinding((RelativeLayout) rootView, atFl, confirm, etInputMessage,
          llInputView, memeFl, rlOutsideView);
    }
    // Example: if et_input_message is missing, at_fl and confirm are found, id is left at
    // R.id.et_input_message, and the message names it; ll_input_view and meme_fl are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
