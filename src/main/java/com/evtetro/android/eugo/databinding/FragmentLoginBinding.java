/*
 * Wraps the views of the fragment_login layout in typed, final fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up each required child by id, wraps the login_bar child in
 * its own AppToolbarCommonBinding, and calls the private constructor only when every lookup
 * succeeds. An instance is therefore immutable, and all of its fields refer to views inside the
 * one tree that getRoot returns.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.ClearEditText;
import com.evtetro.android.eugo.widget.PasswordWithEyeEditText;
import com.evtetro.android.widget.DrawableTextView;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Each field is assigned once there and never reassigned.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the passed view to that
   * type. getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView agreementTxt;

  @NonNull
  public final DrawableTextView countrySel;

  @NonNull
  public final DrawableTextView countrySelAccount;

  @NonNull
  public final ImageButton facebookBtn;

  @NonNull
  public final TextView forgetpsw;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearlayoutSociety;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llLoginAccount;

  @NonNull
  public final ClearEditText loginAccount;

  /**
   * Holds a nested binding, not a View. bind finds the login_bar child and passes it to
   * AppToolbarCommonBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final AppToolbarCommonBinding loginBar;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final Button loginConfirm;

  @NonNull
  public final TextView loginNew;

  @NonNull
  public final ClearEditText loginPhone;

  @NonNull
  public final PasswordWithEyeEditText loginPwd;

  @NonNull
  public final AutoCompleteTextView loginVer;

  @NonNull
  public final LinearLayout loginVerification;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextView sendVer;

  @NonNull
  public final TextView switchEmail;

  @NonNull
  public final TextView switchPhone;

  @NonNull
  public final TextView varhint;

  @NonNull
  public final ImageButton wechatBtn;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * keeps the NonNull annotations on these parameters true.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheck,
      @NonNull TextView agreementTxt, @NonNull DrawableTextView countrySel,
      @NonNull DrawableTextView countrySelAccount, @NonNull ImageButton facebookBtn,
      @NonNull TextView forgetpsw, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearlayoutSociety, @NonNull RelativeLayout ll,
      @NonNull LinearLayout llLoginAccount, @NonNull ClearEditText loginAccount,
      @NonNull AppToolbarCommonBinding loginBar, @NonNull LoginButton loginButton,
      @NonNull Button loginConfirm, @NonNull TextView loginNew, @NonNull ClearEditText loginPhone,
      @NonNull PasswordWithEyeEditText loginPwd, @NonNull AutoCompleteTextView loginVer,
      @NonNull LinearLayout loginVerification, @NonNull TextView more,
      @NonNull TextView phoneHint, @NonNull TextView sendVer, @NonNull TextView switchEmail,
      @NonNull TextView switchPhone, @NonNull TextView varhint, @NonNull ImageButton wechatBtn) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.agreementTxt = agreementTxt;
    this.countrySel = countrySel;
    this.countrySelAccount = countrySelAccount;
    this.facebookBtn = facebookBtn;
    this.forgetpsw = forgetpsw;
    this.linearLayout = linearLayout;
    this.linearlayoutSociety = linearlayoutSociety;
    this.ll = ll;
    this.llLoginAccount = llLoginAccount;
    this.loginAccount = loginAccount;
    this.loginBar = loginBar;
    this.loginButton = loginButton;
    this.loginConfirm = loginConfirm;
    this.loginNew = loginNew;
    this.loginPhone = loginPhone;
    this.loginPwd = loginPwd;
    this.loginVer = loginVer;
    this.loginVerification = loginVerification;
    this.more = more;
    this.phoneHint = phoneHint;
    this.sendVer = sendVer;
    this.switchEmail = switchEmail;
    this.switchPhone = switchPhone;
    this.varhint = varhint;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. Without a parent, the inflater does
    // not build layout params for the root element of fragment_login.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from it. Passing false
    // as well makes inflate return the new root instead of the parent, and that root is the view
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // The view is added by hand afterwards so that bind still receives the inflated root. parent
    // must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. Each break follows right
    // after id is assigned, so when control leaves the labeled block, id holds the id of the view
    // that failed.
    missingId: {
      id = R.id.agree_check;
      // findChildViewById searches the descendants of rootView and returns null instead of
      // throwing when nothing matches. The null check turns that into the break.
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agreement_txt;
      TextView agreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt == null) {
        break missingId;
      }

      id = R.id.country_sel;
      DrawableTextView countrySel = ViewBindings.findChildViewById(rootView, id);
      if (countrySel == null) {
        break missingId;
      }

      id = R.id.country_sel_account;
      DrawableTextView countrySelAccount = ViewBindings.findChildViewById(rootView, id);
      if (countrySelAccount == null) {
        break missingId;
      }

      id = R.id.facebook_btn;
      ImageButton facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.forgetpsw;
      TextView forgetpsw = ViewBindings.findChildViewById(rootView, id);
      if (forgetpsw == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_society;
      LinearLayout linearlayoutSociety = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSociety == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_login_account;
      LinearLayout llLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAccount == null) {
        break missingId;
      }

      id = R.id.login_account;
      ClearEditText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_bar;
      // login_bar is fetched as a plain View and is wrapped only after it is found. Whatever
      // checks the toolbar's own children rests with AppToolbarCommonBinding.bind.
      View loginBarView = ViewBindings.findChildViewById(rootView, id);
      if (loginBarView == null) {
        break missingId;
      }
      AppToolbarCommonBinding loginBar = AppToolbarCommonBinding.bind(loginBarView);

      id = R.id.login_button;
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_confirm;
      Button loginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.login_new;
      TextView loginNew = ViewBindings.findChildViewById(rootView, id);
      if (loginNew == null) {
        break missingId;
      }

      id = R.id.login_phone;
      ClearEditText loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      PasswordWithEyeEditText loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.login_ver;
      AutoCompleteTextView loginVer = ViewBindings.findChildViewById(rootView, id);
      if (loginVer == null) {
        break missingId;
      }

      id = R.id.login_verification;
      LinearLayout loginVerification = ViewBindings.findChildViewById(rootView, id);
      if (loginVerification == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      id = R.id.switch_email;
      TextView switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switch_phone;
      TextView switchPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.varhint;
      TextView varhint = ViewBindings.findChildViewById(rootView, id);
      if (varhint == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      ImageButton wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      // Reached only when all 26 child lookups have succeeded. The cast requires the root to be a
      // LinearLayout; otherwise it throws ClassCastException rather than a missing-view error.
      return new FragmentLoginBinding((LinearLayout) rootView, agreeCheck, agreementTxt, countrySel,
          countrySelAccount, facebookBtn, forgetpsw, linearLayout, linearlayoutSociety, ll,
          llLoginAccount, loginAccount, loginBar, loginButton, loginConfirm, loginNew, loginPhone,
          loginPwd, loginVer, loginVerification, more, phoneHint, sendVer, switchEmail,
          switchPhone, varhint, wechatBtn);
    }
    // Reached only after a break. For example, if login_pwd is the first absent view, id is
    // R.id.login_pwd at the break, and the resolved name has the form package:id/login_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, so the caller
    // learns which layout entry is absent. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
