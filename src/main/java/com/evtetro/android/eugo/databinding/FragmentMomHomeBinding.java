/*
 * Turns the fragment_mom_home layout into a typed holder of its views. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up 24 required children by id in a
 * fixed order, wraps the included app bar in its own binding, and hands everything to the private
 * constructor. If any lookup returns null, bind throws with that id's resource name, so a caller
 * gets either a binding with every field set or no binding at all. The holder keeps no other
 * state, and each field simply points into the tree it was built from.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

/**
 * Instances come only from bind, because the constructor is private, so every final field is known
 * to be non-null once an object exists.
 */
public final class FragmentMomHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the fields below are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView account;

  @NonNull
  public final AppCompatTextView accountCardNumber;

  @NonNull
  public final LinearLayout accountLl;

  @NonNull
  public final AppCompatTextView accountNumber;

  /**
   * Holds a binding for the toolbar instead of the raw view; bind builds it from the view it finds
   * under app_bar.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final LinearLayout authFl;

  @NonNull
  public final AppCompatTextView authHint;

  @NonNull
  public final IconTextView busList;

  @NonNull
  public final FrameLayout flMom;

  @NonNull
  public final IconTextView icCard;

  /**
   * Bound to the id mom_pay_code, not to an id that matches this field name. The other garriNia
   * fields likewise map to mom_pay_* ids, so search the layout by those ids when renaming views.
   */
  @NonNull
  public final AppCompatImageView garriNiaCode;

  @NonNull
  public final LinearLayout garriNiaCodeLl;

  @NonNull
  public final AppCompatTextView garriNiaCodeTime;

  @NonNull
  public final AppCompatTextView garriNiaGoUpPls;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View garriNiaLine1;

  @NonNull
  public final View garriNiaLine2;

  @NonNull
  public final AppCompatTextView garriNiaOpenYk;

  @NonNull
  public final CircularProgressIndicator garriNiaProgress;

  @NonNull
  public final ImageButton momRefresh;

  @NonNull
  public final AppCompatTextView momToAuth;

  @NonNull
  public final AppCompatTextView momToBindPhone;

  @NonNull
  public final IconTextView nfc;

  @NonNull
  public final IconTextView recharge;

  @NonNull
  public final IconTextView walletBalance;

  /**
   * Only stores its arguments; bind is its sole caller and has already rejected every null.
   */
  private FragmentMomHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView account,
      @NonNull AppCompatTextView accountCardNumber, @NonNull LinearLayout accountLl,
      @NonNull AppCompatTextView accountNumber, @NonNull AppToolbarCommonBinding appBar,
      @NonNull LinearLayout authFl, @NonNull AppCompatTextView authHint,
      @NonNull IconTextView busList, @NonNull FrameLayout flMom, @NonNull IconTextView icCard,
      @NonNull AppCompatImageView garriNiaCode, @NonNull LinearLayout garriNiaCodeLl,
      @NonNull AppCompatTextView garriNiaCodeTime, @NonNull AppCompatTextView garriNiaGoUpPls,
      @NonNull View garriNiaLine1, @NonNull View garriNiaLine2, @NonNull AppCompatTextView garriNiaOpenYk,
      @NonNull CircularProgressIndicator garriNiaProgress, @NonNull ImageButton momRefresh,
      @NonNull AppCompatTextView momToAuth, @NonNull AppCompatTextView momToBindPhone,
      @NonNull IconTextView nfc, @NonNull IconTextView recharge, @NonNull IconTextView walletBalance) {
    this.rootView = rootView;
    this.account = account;
    this.accountCardNumber = accountCardNumber;
    this.accountLl = accountLl;
    this.accountNumber = accountNumber;
    this.appBar = appBar;
    this.authFl = authFl;
    this.authHint = authHint;
    this.busList = busList;
    this.flMom = flMom;
    this.icCard = icCard;
    this.garriNiaCode = garriNiaCode;
    this.garriNiaCodeLl = garriNiaCodeLl;
    this.garriNiaCodeTime = garriNiaCodeTime;
    this.garriNiaGoUpPls = garriNiaGoUpPls;
    this.garriNiaLine1 = garriNiaLine1;
    this.garriNiaLine2 = garriNiaLine2;
    this.garriNiaOpenYk = garriNiaOpenYk;
    this.garriNiaProgress = garriNiaProgress;
    this.momRefresh = momRefresh;
    this.momToAuth = momToAuth;
    this.momToBindPhone = momToBindPhone;
    this.nfc = nfc;
    this.recharge = recharge;
    this.walletBalance = walletBalance;
  }

  /**
   * Returns the same object bind received, typed more narrowly than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind needs that root. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_mom_home, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly. The add
    // happens before bind, so if a view is missing the root is already attached when the exception
    // propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. Nothing is cached, so each call repeats all 24
   * searches and returns a new holder.
   */
  @NonNull
  public static FragmentMomHomeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // id always holds the last id tried, so after a break the code below the block knows which
    // view was missing. When several are absent, the order of these lookups decides which one is
    // reported.
    missingId: {
      id = R.id.account;
      AppCompatTextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_card_number;
      AppCompatTextView accountCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountCardNumber == null) {
        break missingId;
      }

      id = R.id.account_ll;
      LinearLayout accountLl = ViewBindings.findChildViewById(rootView, id);
      if (accountLl == null) {
        break missingId;
      }

      id = R.id.account_number;
      AppCompatTextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the toolbar binding surfaces
      // before auth_fl and the later ids are checked.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.auth_fl;
      LinearLayout authFl = ViewBindings.findChildViewById(rootView, id);
      if (authFl == null) {
        break missingId;
      }

      id = R.id.auth_hint;
      AppCompatTextView authHint = ViewBindings.findChildViewById(rootView, id);
      if (authHint == null) {
        break missingId;
      }

      id = R.id.bus_list;
      IconTextView busList = ViewBindings.findChildViewById(rootView, id);
      if (busList == null) {
        break missingId;
      }

      id = R.id.fl_mom;
      FrameLayout flMom = ViewBindings.findChildViewById(rootView, id);
      if (flMom == null) {
        break missingId;
      }

      id = R.id.ic_card;
      IconTextView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.mom_pay_code;
      AppCompatImageView garriNiaCode = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaCode == null) {
        break missingId;
      }

      id = R.id.mom_pay_code_ll;
      LinearLayout garriNiaCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaCodeLl == null) {
        break missingId;
      }

      id = R.id.mom_pay_code_time;
      AppCompatTextView garriNiaCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaCodeTime == null) {
        break missingId;
      }

      id = R.id.mom_pay_go_up_pls;
      AppCompatTextView garriNiaGoUpPls = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaGoUpPls == null) {
        break missingId;
      }

      id = R.id.mom_pay_line_1;
      View garriNiaLine1 = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaLine1 == null) {
        break missingId;
      }

      id = R.id.mom_pay_line_2;
      View garriNiaLine2 = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaLine2 == null) {
        break missingId;
      }

      id = R.id.mom_pay_open_yk;
      AppCompatTextView garriNiaOpenYk = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaOpenYk == null) {
        break missingId;
      }

      id = R.id.mom_pay_progress;
      CircularProgressIndicator garriNiaProgress = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaProgress == null) {
        break missingId;
      }

      id = R.id.mom_refresh;
      ImageButton momRefresh = ViewBindings.findChildViewById(rootView, id);
      if (momRefresh == null) {
        break missingId;
      }

      id = R.id.mom_to_auth;
      AppCompatTextView momToAuth = ViewBindings.findChildViewById(rootView, id);
      if (momToAuth == null) {
        break missingId;
      }

      id = R.id.mom_to_bind_phone;
      AppCompatTextView momToBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (momToBindPhone == null) {
        break missingId;
      }

      id = R.id.nfc;
      IconTextView nfc = ViewBindings.findChildViewById(rootView, id);
      if (nfc == null) {
        break missingId;
      }

      id = R.id.recharge;
      IconTextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      IconTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws ClassCastException, not the
      // missing-view error, if the layout root is not a LinearLayout.
      return new FragmentMomHomeBinding((LinearLayout) rootView, account, accountCardNumber,
          accountLl, accountNumber, binding_appBar, authFl, authHint, busList, flMom, icCard,
          garriNiaCode, garriNiaCodeLl, garriNiaCodeTime, garriNiaGoUpPls, garriNiaLine1, garriNiaLine2,
          garriNiaOpenYk, garriNiaProgress, momRefresh, momToAuth, momToBindPhone, nfc, recharge,
          walletBalance);
    }
    // getResourceName gives the full package:type/entry name, so a missing account_ll produces a
    // message ending in id/account_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so it reaches whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
