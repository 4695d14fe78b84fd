/*
 * Finds the views of the fragment_unsubscribe layout once and keeps them in final public fields,
 * so callers reach each widget without searching by id again. Both inflate overloads build the
 * tree from that layout and pass its root to bind. bind looks up every required id beneath the
 * root and wraps the app_bar view in an AppToolbarCommonBinding. It then returns a filled binding
 * or throws, so no half-filled instance ever escapes.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button btnAware;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final TextView sendVer;

  @NonNull
  public final LinearLayout unsubscribeHint;

  @NonNull
  public final TextView unsubscribePhone;

  @NonNull
  public final LinearLayout unsubscribeSend;

  @NonNull
  public final LinearLayout unsubscribeSuccess;

  @NonNull
  public final AutoCompleteTextView verCode;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view; the
   * constructor itself stores the references without checking them.
   */
  private FragmentUnsubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnAware,
      @NonNull Button btnConfirm, @NonNull Button btnSure, @NonNull TextView sendVer,
      @NonNull LinearLayout unsubscribeHint, @NonNull TextView unsubscribePhone,
      @NonNull LinearLayout unsubscribeSend, @NonNull LinearLayout unsubscribeSuccess,
      @NonNull AutoCompleteTextView verCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAware = btnAware;
    this.btnConfirm = btnConfirm;
    this.btnSure = btnSure;
    this.sendVer = sendVer;
    this.unsubscribeHint = unsubscribeHint;
    this.unsubscribePhone = unsubscribePhone;
    this.unsubscribeSend = unsubscribeSend;
    this.unsubscribeSuccess = unsubscribeSuccess;
    this.verCode = verCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call always passes false for attaching, and the root is added by hand afterwards.
   * parent is still passed so the root gets layout params suited to it. Passing true with a null
   * parent fails at addView.
   */
  @NonNull
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the exception is thrown while the root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Example: if unsubscribe_phone is absent, the lookups from app_bar through unsubscribe_hint
   * succeed and id is left at R.id.unsubscribe_phone. The later ids are never tried, so only that
   * name reaches the message.
   */
  @NonNull
  public static FragmentUnsubscribeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.btn_aware;
      Button btnAware = ViewBindings.findChildViewById(rootView, id);
      if (btnAware == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.send_ver;
      TextView sendVer = ViewBindings.findChildViewById(rootView, id);
      if (sendVer == null) {
        break missingId;
      }

      id = R.id.unsubscribe_hint;
      LinearLayout unsubscribeHint = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeHint == null) {
        break missingId;
      }

      id = R.id.unsubscribe_phone;
      TextView unsubscribePhone = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribePhone == null) {
        break missingId;
      }

      id = R.id.unsubscribe_send;
      LinearLayout unsubscribeSend = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeSend == null) {
        break missingId;
      }

      id = R.id.unsubscribe_success;
      LinearLayout unsubscribeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeSuccess == null) {
        break missingId;
      }

      id = R.id.ver_code;
      AutoCompleteTextView verCode = ViewBindings.findChildViewById(rootView, id);
      if (verCode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException even after every lookup has passed.
      return new FragmentUnsubscribeBinding((LinearLayout) rootView, binding_appBar, btnAware,
          btnConfirm, btnSure, sendVer, unsubscribeHint, unsubscribePhone, unsubscribeSend,
          unsubscribeSuccess, verCode);
    }
    // id still holds the value set just before the failing lookup, so getResourceName yields that
    // view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
