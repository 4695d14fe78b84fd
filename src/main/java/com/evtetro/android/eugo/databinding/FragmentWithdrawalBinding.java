/*
 * Binds the withdrawal form layout to typed fields. These cover amount entry with its labels,
 * total and available balance texts, a RecyclerView of accounts, add-account and withdraw buttons,
 * two LinearLayout option rows kbzFl and waveFl, note texts, and an included toolbar wrapped as
 * AppToolbarCommonBinding in appBar. inflate loads the layout and passes its root to bind. bind
 * checks fourteen children in a fixed order and throws, naming the first one missing. The root is
 * cast to LinearLayout only after every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.IconTextView;

public final class FragmentWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets no adapter on this list, so it stays empty until the code using the binding attaches
   * one.
   */
  @NonNull
  public final RecyclerView accountRv;

  @NonNull
  public final TextView amountMmk;

  /**
   * bind attaches no listeners or filters to this field; reading and parsing the entered amount is
   * left to the caller.
   */
  @NonNull
  public final EditText amountNum;

  @NonNull
  public final TextView amountTitle;

  /**
   * A nested binding over the included toolbar; its widgets are reached through its own fields,
   * not through this class.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final Button btnAddAccount;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final IconTextView illustrate;

  /**
   * Held only as a plain LinearLayout; bind gives it no click handling or selection state, and the
   * same applies to waveFl.
   */
  @NonNull
  public final LinearLayout kbzFl;

  @NonNull
  public final TextView noteTxt;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final LinearLayout waveFl;

  private FragmentWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountRv, @NonNull TextView amountMmk, @NonNull EditText amountNum,
      @NonNull TextView amountTitle, @NonNull AppToolbarCommonBinding appBar,
      @NonNull TextView availableBalance, @NonNull Button btnAddAccount,
      @NonNull Button btnWithdraw, @NonNull IconTextView illustrate, @NonNull LinearLayout kbzFl,
      @NonNull TextView noteTxt, @NonNull TextView selectTitle, @NonNull TextView totalBalance,
      @NonNull LinearLayout waveFl) {
    this.rootView = rootView;
    this.accountRv = accountRv;
    this.amountMmk = amountMmk;
    this.amountNum = amountNum;
    this.amountTitle = amountTitle;
    this.appBar = appBar;
    this.availableBalance = availableBalance;
    this.btnAddAccount = btnAddAccount;
    this.btnWithdraw = btnWithdraw;
    this.illustrate = illustrate;
    this.kbzFl = kbzFl;
    this.noteTxt = noteTxt;
    this.selectTitle = selectTitle;
    this.totalBalance = totalBalance;
    this.waveFl = waveFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout parameters, while attaching is done below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so on a break it names the first missing child. If
    // amount_num is absent, id stays at R.id.amount_num and the message names it, whatever follows
    // it in the list.
    missingId: {
      id = R.id.account_rv;
      RecyclerView accountRv = ViewBindings.findChildViewById(rootView, id);
      if (accountRv == null) {
        break missingId;
      }

      id = R.id.amount_mmk;
      TextView amountMmk = ViewBindings.findChildViewById(rootView, id);
      if (amountMmk == null) {
        break missingId;
      }

      id = R.id.amount_num;
      EditText amountNum = ViewBindings.findChildViewById(rootView, id);
      if (amountNum == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because what the class stores is the nested binding built from
      // it.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built right after the null check; a later failed lookup discards it
      // with the rest.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.available_balance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.btn_add_account;
      Button btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.illustrate;
      IconTextView illustrate = ViewBindings.findChildViewById(rootView, id);
      if (illustrate == null) {
        break missingId;
      }

      id = R.id.kbz_fl;
      LinearLayout kbzFl = ViewBindings.findChildViewById(rootView, id);
      if (kbzFl == null) {
        break missingId;
      }

      id = R.id.note_txt;
      TextView noteTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteTxt == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.total_balance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.wave_fl;
      LinearLayout waveFl = ViewBindings.findChildViewById(rootView, id);
      if (waveFl == null) {
        break missingId;
      }

      // The root cast happens only here, so a non-LinearLayout root throws ClassCastException only
      // once all fourteen children were found.
      return new FragmentWithdrawalBinding((LinearLayout) rootView, accountRv, amountMmk, amountNum,
          amountTitle, binding_appBar, availableBalance, btnAddAccount, btnWithdraw, illustrate,
          kbzFl, noteTxt, selectTitle, totalBalance, waveFl);
    }
    // getResourceName yields the full entry name, for example package:id/wave_fl, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
