/*
 * Gives typed access to the fragment_bind layout: two EditText inputs, two Buttons, an
 * IconTextView, a TextView and a nested AppToolbarCommonBinding for app_bar. The inflate methods
 * build the layout and pass its root to bind, which looks up each view in alphabetical id order.
 * It calls the private constructor only when all seven are present and otherwise throws with the
 * first missing id.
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
import com.evtetro.android.widget.IconTextView;

public final class FragmentBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEt;

  /**
   * A binding object rather than a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final IconTextView codeTxt;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView verifyTxt;

  /**
   * Argument order matches the field declarations; accountEt and codeEt share a type, as do
   * btnSend and confirmBtn, so swapping them would compile but bind the wrong views.
   */
  private FragmentBindBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEt,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnSend, @NonNull EditText codeEt,
      @NonNull IconTextView codeTxt, @NonNull Button confirmBtn, @NonNull TextView verifyTxt) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.appBar = appBar;
    this.btnSend = btnSend;
    this.codeEt = codeEt;
    this.codeTxt = codeTxt;
    this.confirmBtn = confirmBtn;
    this.verifyTxt = verifyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.account_et;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // app_bar is wrapped as soon as it is found, before btn_send is looked up; an exception from
      // this bind call passes out of this method unchanged.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_txt;
      // The view under code_txt must be an IconTextView; the generic lookup casts at this
      // assignment, so another type throws ClassCastException.
      IconTextView codeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeTxt == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.verify_txt;
      TextView verifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (verifyTxt == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast runs only after all seven lookups pass.
      return new FragmentBindBinding((LinearLayout) rootView, accountEt, binding_appBar, btnSend,
          codeEt, codeTxt, confirmBtn, verifyTxt);
    }
    // With verify_txt absent and all else present, every earlier check passes, id ends as
    // verify_txt, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
