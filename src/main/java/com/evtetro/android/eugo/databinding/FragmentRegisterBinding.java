/*
 * Binds the fragment_register layout and exposes its fourteen required child views, among them a
 * CheckBox, email and code AutoCompleteTextViews, phone and invite ClearEditTexts, and a confirm
 * Button. inflate builds the tree and passes the root to bind. bind looks the ids up sorted by id
 * name and throws a NullPointerException naming the first one that is absent. Unlike the bindings
 * with an app_bar include, every field here is a direct child view, with no nested binding.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.ClearEditText;
import com.evtetro.android.widget.DrawableTextView;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView agreementTxt;

  @NonNull
  public final TextView anotherWay;

  @NonNull
  public final DrawableTextView countrySel;

  @NonNull
  public final ClearEditText inviteCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView phoneHint;

  /**
   * Email and phone inputs are both required by bind; a view hidden at runtime must still be
   * present in the layout, or binding fails.
   */
  @NonNull
  public final AutoCompleteTextView regEmail;

  @NonNull
  public final ClearEditText regPhone;

  @NonNull
  public final AutoCompleteTextView regVer;

  @NonNull
  public final Button registerConfirm;

  @NonNull
  public final TextView sendVer;

  @NonNull
  public final TextView topHint;

  @NonNull
  public final TextView varhint;

  /**
   * Several neighbouring parameters share a type, for example the TextViews agreementTxt and
   * anotherWay, so a reordered argument in bind would compile silently and bind the wrong view.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheck,
      @NonNull TextView agreementTxt, @NonNull TextView anotherWay,
      @NonNull DrawableTextView countrySel, @NonNull ClearEditText inviteCode,
      @NonNull LinearLayout llPhone, @NonNull TextView phoneHint,
      @NonNull AutoCompleteTextView regEmail, @NonNull ClearEditText regPhone,
      @NonNull AutoCompleteTextView regVer, @NonNull Button registerConfirm,
      @NonNull TextView sendVer, @NonNull TextView topHint, @NonNull TextView varhint) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.agreementTxt = agreementTxt;
    this.anotherWay = anotherWay;
    this.countrySel = countrySel;
    this.inviteCode = inviteCode;
    this.llPhone = llPhone;
    this.phoneHint = phoneHint;
    this.regEmail = regEmail;
    this.regPhone = regPhone;
    this.regVer = regVer;
    this.registerConfirm = registerConfirm;
    this.sendVer = sendVer;
    this.topHint = topHint;
    this.varhint = varhint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand below so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout that contains all fourteen ids; otherwise this
   * method throws ClassCastException or NullPointerException.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id at the failed lookup. If reg_ver is
    // missing, the nine ids before it pass, and the message names reg_ver.
    missingId: {
      id = R.id.agree_check;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agreement_txt;
      TextView agreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt == null) {
        break missingId;
      }

      id = R.id.another_way;
      TextView anotherWay = ViewBindings.findChildViewById(rootView, id);
      if (anotherWay == null) {
        break missingId;
      }

      id = R.id.country_sel;
      // The lookup gets its target type from the assignment, so a view with this id but an
      // incompatible class throws ClassCastException here, not a missing-view error.
      DrawableTextView countrySel = ViewBindings.findChildViewById(rootView, id);
      if (countrySel == null) {
        break missingId;
      }

      id = R.id.invite_code;
      ClearEditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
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

      id = R.id.reg_email;
      AutoCompleteTextView regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.reg_phone;
      ClearEditText regPhone = ViewBindings.findChildViewById(rootView, id);
      if (regPhone == null) {
        break missingId;
      }

      id = R.id.reg_ver;
      AutoCompleteTextView regVer = ViewBindings.findChildViewById(rootView, id);
      if (regVer == null) {
        break missingId;
      }

      id = R.id.register_confirm;
      Button registerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirm == null) {
        break missingId;
      }

      id = R.id.send_ver;
      TextView sendVer = ViewBindings.findChildViewById(rootView, id);
      if (sendVer == null) {
        break missingId;
      }

      id = R.id.top_hint;
      TextView topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }

      id = R.id.varhint;
      TextView varhint = ViewBindings.findChildViewById(rootView, id);
      if (varhint == null) {
        break missingId;
      }

      // All fourteen views are non-null at this point; the cast of rootView is the only check left
      // that can still fail.
      return new FragmentRegisterBinding((LinearLayout) rootView, agreeCheck, agreementTxt,
          anotherWay, countrySel, inviteCode, llPhone, phoneHint, regEmail, regPhone, regVer,
          registerConfirm, sendVer, topHint, varhint);
    }
    // getResourceName expands id into its package:id/entry name so that the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
