/*
 * Exposes the eight EditInfoItemLayout views of the fragment_account_security layout, which sit
 * under a LinearLayout root, as typed final fields. Both inflate overloads inflate that layout and
 * pass the root to bind. bind resolves each id in the order of the constructor's parameters and
 * builds the holder once all of them are found. The first absent id aborts binding with a
 * NullPointerException carrying that id's resource name, so a returned holder never has a null
 * field.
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
import com.evtetro.android.eugo.widget.EditInfoItemLayout;

public final class FragmentAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditInfoItemLayout appleTxt;

  @NonNull
  public final EditInfoItemLayout emailTxt;

  @NonNull
  public final EditInfoItemLayout facebookTxt;

  @NonNull
  public final EditInfoItemLayout loginPwdTxt;

  @NonNull
  public final EditInfoItemLayout payPwdTxt;

  @NonNull
  public final EditInfoItemLayout phoneTxt;

  @NonNull
  public final EditInfoItemLayout unsubscribeTxt;

  @NonNull
  public final EditInfoItemLayout wechatTxt;

  /**
   * The constructor is private, so within this class bind is its only caller, and it passes views
   * already checked for null.
   */
  private FragmentAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull EditInfoItemLayout appleTxt, @NonNull EditInfoItemLayout emailTxt,
      @NonNull EditInfoItemLayout facebookTxt, @NonNull EditInfoItemLayout loginPwdTxt,
      @NonNull EditInfoItemLayout payPwdTxt, @NonNull EditInfoItemLayout phoneTxt,
      @NonNull EditInfoItemLayout unsubscribeTxt, @NonNull EditInfoItemLayout wechatTxt) {
    this.rootView = rootView;
    this.appleTxt = appleTxt;
    this.emailTxt = emailTxt;
    this.facebookTxt = facebookTxt;
    this.loginPwdTxt = loginPwdTxt;
    this.payPwdTxt = payPwdTxt;
    this.phoneTxt = phoneTxt;
    this.unsubscribeTxt = unsubscribeTxt;
    this.wechatTxt = wechatTxt;
  }

  /**
   * Returns the same LinearLayout instance on every call; the holder exposes it only through this
   * method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating without a parent; the root's XML layout params are then not resolved
   * against a container.
   */
  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the inflated root is returned. addView
   * attaches it afterwards only when attachToParent is true.
   */
  @NonNull
  public static FragmentAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All eight lookups share this labelled block, so any of them can exit to the single error
    // path after it.
    missingId: {
      id = R.id.apple_txt;
      EditInfoItemLayout appleTxt = ViewBindings.findChildViewById(rootView, id);
      if (appleTxt == null) {
        break missingId;
      }

      id = R.id.email_txt;
      EditInfoItemLayout emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.facebook_txt;
      EditInfoItemLayout facebookTxt = ViewBindings.findChildViewById(rootView, id);
      if (facebookTxt == null) {
        break missingId;
      }

      id = R.id.login_pwd_txt;
      EditInfoItemLayout loginPwdTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdTxt == null) {
        break missingId;
      }

      id = R.id.pay_pwd_txt;
      EditInfoItemLayout payPwdTxt = ViewBindings.findChildViewById(rootView, id);
      if (payPwdTxt == null) {
        break missingId;
      }

      id = R.id.phone_txt;
      EditInfoItemLayout phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      // Example: if every view up to phone_txt exists but unsubscribe_txt does not, id now holds
      // unsubscribe_txt's id and wechat_txt is never searched.
      id = R.id.unsubscribe_txt;
      EditInfoItemLayout unsubscribeTxt = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTxt == null) {
        break missingId;
      }

      id = R.id.wechat_txt;
      EditInfoItemLayout wechatTxt = ViewBindings.findChildViewById(rootView, id);
      if (wechatTxt == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root of another ViewGroup type
      // that holds these children fails here with a ClassCastException rather than the
      // missing-view message.
      return new FragmentAccountSecurityBinding((LinearLayout) rootView, appleTxt, emailTxt,
          facebookTxt, loginPwdTxt, payPwdTxt, phoneTxt, unsubscribeTxt, wechatTxt);
    }
    // Turns the numeric id into its readable package:id/entry name for the message, for example
    // package:id/wechat_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
