/*
 * Binds the account-opening dialog layout: a FrameLayout root holding one close image and fifteen
 * text views, each found by id and kept as a public final field. inflate creates the tree and
 * delegates to bind. bind walks the sixteen ids in a fixed order and throws on the first one
 * missing, so a returned binding never holds a null view.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class MomOpenAccountDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.mom_pay_close_dialog. Every field here follows the same rule: the garriNia
   * prefix stands where the id has mom_pay, and the rest of the id appears in camel case.
   * Searching the layout for a field name will therefore not find it.
   */
  @NonNull
  public final AppCompatImageView garriNiaCloseDialog;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkCardNumHint;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkCardNumTv;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkCardTv;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkCustomerNameHint;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkCustomerNameTv;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkHint;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkIdCardType;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkPayOrderId;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkPayOrderTv;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkPhoneHint;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkPhoneTv;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkRefCodeHint;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkRefCodeTv;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkTitle;

  @NonNull
  public final AppCompatTextView garriNiaOpenYkTv;

  /**
   * Private, so bind is the only way to build an instance. It takes the views in the same order as
   * the lookups in bind.
   */
  private MomOpenAccountDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView garriNiaCloseDialog,
      @NonNull AppCompatTextView garriNiaOpenYkCardNumHint,
      @NonNull AppCompatTextView garriNiaOpenYkCardNumTv,
      @NonNull AppCompatTextView garriNiaOpenYkCardTv,
      @NonNull AppCompatTextView garriNiaOpenYkCustomerNameHint,
      @NonNull AppCompatTextView garriNiaOpenYkCustomerNameTv,
      @NonNull AppCompatTextView garriNiaOpenYkHint,
      @NonNull AppCompatTextView garriNiaOpenYkIdCardType,
      @NonNull AppCompatTextView garriNiaOpenYkPayOrderId,
      @NonNull AppCompatTextView garriNiaOpenYkPayOrderTv,
      @NonNull AppCompatTextView garriNiaOpenYkPhoneHint,
      @NonNull AppCompatTextView garriNiaOpenYkPhoneTv,
      @NonNull AppCompatTextView garriNiaOpenYkRefCodeHint,
      @NonNull AppCompatTextView garriNiaOpenYkRefCodeTv, @NonNull AppCompatTextView garriNiaOpenYkTitle,
      @NonNull AppCompatTextView garriNiaOpenYkTv) {
    this.rootView = rootView;
    this.garriNiaCloseDialog = garriNiaCloseDialog;
    this.garriNiaOpenYkCardNumHint = garriNiaOpenYkCardNumHint;
    this.garriNiaOpenYkCardNumTv = garriNiaOpenYkCardNumTv;
    this.garriNiaOpenYkCardTv = garriNiaOpenYkCardTv;
    this.garriNiaOpenYkCustomerNameHint = garriNiaOpenYkCustomerNameHint;
    this.garriNiaOpenYkCustomerNameTv = garriNiaOpenYkCustomerNameTv;
    this.garriNiaOpenYkHint = garriNiaOpenYkHint;
    this.garriNiaOpenYkIdCardType = garriNiaOpenYkIdCardType;
    this.garriNiaOpenYkPayOrderId = garriNiaOpenYkPayOrderId;
    this.garriNiaOpenYkPayOrderTv = garriNiaOpenYkPayOrderTv;
    this.garriNiaOpenYkPhoneHint = garriNiaOpenYkPhoneHint;
    this.garriNiaOpenYkPhoneTv = garriNiaOpenYkPhoneTv;
    this.garriNiaOpenYkRefCodeHint = garriNiaOpenYkRefCodeHint;
    this.garriNiaOpenYkRefCodeTv = garriNiaOpenYkRefCodeTv;
    this.garriNiaOpenYkTitle = garriNiaOpenYkTitle;
    this.garriNiaOpenYkTv = garriNiaOpenYkTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MomOpenAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomOpenAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's FrameLayout root. Attaching to
    // the parent happens separately below, so bind still receives that root.
    View root = inflater.inflate(R.layout.mom_open_account_dialog, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomOpenAccountDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id that was just
    // tried, and the code after the block reports it.
    missingId: {
      // The sixteen lookups below run in the constructor's argument order. If two views are
      // missing, only the earlier one in this sequence is reported.
      id = R.id.mom_pay_close_dialog;
      // findChildViewById's result is cast to the variable's type. An id bound to a different
      // widget class therefore throws ClassCastException here instead of breaking out.
      AppCompatImageView garriNiaCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaCloseDialog == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_card_num_hint;
      AppCompatTextView garriNiaOpenYkCardNumHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkCardNumHint == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_card_num_tv;
      AppCompatTextView garriNiaOpenYkCardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkCardNumTv == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_card_tv;
      AppCompatTextView garriNiaOpenYkCardTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkCardTv == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_customer_name_hint;
      AppCompatTextView garriNiaOpenYkCustomerNameHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkCustomerNameHint == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_customer_name_tv;
      AppCompatTextView garriNiaOpenYkCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkCustomerNameTv == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_hint;
      AppCompatTextView garriNiaOpenYkHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkHint == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_id_card_type;
      AppCompatTextView garriNiaOpenYkIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkIdCardType == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_pay_order_id;
      AppCompatTextView garriNiaOpenYkPayOrderId = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkPayOrderId == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_pay_order_tv;
      AppCompatTextView garriNiaOpenYkPayOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkPayOrderTv == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_phone_hint;
      AppCompatTextView garriNiaOpenYkPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkPhoneHint == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_phone_tv;
      AppCompatTextView garriNiaOpenYkPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkPhoneTv == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_ref_code_hint;
      AppCompatTextView garriNiaOpenYkRefCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkRefCodeHint == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_ref_code_tv;
      AppCompatTextView garriNiaOpenYkRefCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkRefCodeTv == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_title;
      AppCompatTextView garriNiaOpenYkTitle = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYkTitle == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk_tv;
      AppCompatTextView garriNiaOpenYkTv = ViewBindings.findChildViewById(rootView, id);
      // Last lookup. If mom_pay_open_yk_tv is absent, the message names it even though all fifteen
      // earlier views were present.
      if (garriNiaOpenYkTv == null) {
        break missingId;
      }

      // All sixteen views were found. The FrameLayout cast fails with ClassCastException if the
      // layout root is some other type.
      return new MomOpenAccountDialogBinding((FrameLayout) rootView, garriNiaCloseDialog,
          garriNiaOpenYkCardNumHint, garriNiaOpenYkCardNumTv, garriNiaOpenYkCardTv,
          garriNiaOpenYkCustomerNameHint, garriNiaOpenYkCustomerNameTv, garriNiaOpenYkHint,
          garriNiaOpenYkIdCardType, garriNiaOpenYkPayOrderId, garriNiaOpenYkPayOrderTv,
          garriNiaOpenYkPhoneHint, garriNiaOpenYkPhoneTv, garriNiaOpenYkRefCodeHint, garriNiaOpenYkRefCodeTv,
          garriNiaOpenYkTitle, garriNiaOpenYkTv);
    }
    // Example: a layout lacking mom_pay_open_yk_title passes the first fourteen checks and breaks
    // with id = R.id.mom_pay_open_yk_title. The message then ends in id/mom_pay_open_yk_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers of inflate and bind never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
