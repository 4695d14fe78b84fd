/*
 * Binds the forgotten-password layout for its fragment. inflate creates the view tree from
 * fragment_forget_psw and passes the root to bind. bind looks up each of nine required views by id
 * in a fixed order, nests the included app bar's own binding, and throws naming the first id it
 * cannot find. The constructor only stores what bind found, so either all the phone, email, code
 * and sendVer views are present or no binding exists.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.ClearEditText;
import com.evtetro.android.widget.DrawableTextView;

/**
 * Binding for the forgotten-password screen: phone or email, verification code and confirm button.
 */
public final class FragmentForgetPswBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so a layout whose top element is another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final DrawableTextView countrySel;

  @NonNull
  public final ClearEditText forgetEmail;

  @NonNull
  public final ClearEditText forgetPhone;

  @NonNull
  public final EditText forgetVer;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextView sendVer;

  private FragmentForgetPswBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button confirmBtn,
      @NonNull DrawableTextView countrySel, @NonNull ClearEditText forgetEmail,
      @NonNull ClearEditText forgetPhone, @NonNull EditText forgetVer,
      @NonNull LinearLayout llPhone, @NonNull TextView phoneHint, @NonNull TextView sendVer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmBtn = confirmBtn;
    this.countrySel = countrySel;
    this.forgetEmail = forgetEmail;
    this.forgetPhone = forgetPhone;
    this.forgetVer = forgetVer;
    this.llPhone = llPhone;
    this.phoneHint = phoneHint;
    this.sendVer = sendVer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so it returns the new root rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_forget_psw, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPswBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    // Checks follow the order of the fields, so with both forget_phone and forget_ver absent the
    // message names forget_phone.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // app_bar is an included layout: its root is found as a plain View and wrapped by
      // AppToolbarCommonBinding.bind, and the field keeps that wrapper.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.country_sel;
      DrawableTextView countrySel = ViewBindings.findChildViewById(rootView, id);
      if (countrySel == null) {
        break missingId;
      }

      id = R.id.forget_email;
      // forgetEmail and forgetPhone must be ClearEditText in the layout; a plain EditText under
      // either id fails the assignment with a ClassCastException.
      ClearEditText forgetEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgetEmail == null) {
        break missingId;
      }

      id = R.id.forget_phone;
      ClearEditText forgetPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgetPhone == null) {
        break missingId;
      }

      id = R.id.forget_ver;
      EditText forgetVer = ViewBindings.findChildViewById(rootView, id);
      if (forgetVer == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.phone_hint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.send_ver;
      TextView sendVer = ViewBindings.findChildViewById(rootView, id);
      if (sendVer == null) {
        break missingId;
      }

      return new FragmentForgetPswBinding((LinearLayout) rootView, binding_appBar, confirmBtn,
          countrySel, forgetEmail, forgetPhone, forgetVer, llPhone, phoneHint, sendVer);
    }
    // getResourceName returns the qualified name, package:id/entry, of the last id tried, which is
    // the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
