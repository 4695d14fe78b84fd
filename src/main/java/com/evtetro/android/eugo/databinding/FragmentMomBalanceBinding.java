/*
 * Binds the balance layout: a root LinearLayout with a toolbar wrapped in AppToolbarCommonBinding,
 * a plain View, a RefreshRecyclerView for transactions and an IconTextView for the wallet balance.
 * inflate builds the tree from R.layout.fragment_mom_balance and passes it to bind. bind resolves
 * the four children in order and throws on the first missing one. The toolbar binding is created
 * right after its view is found, before the remaining lookups.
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
import com.evtetro.android.eugo.activity.ui.mom.refresh.RefreshRecyclerView;
import com.evtetro.android.widget.IconTextView;

public final class FragmentMomBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  /**
   * Bound to R.id.mom_pay_line_1. The field name does not follow that ID, so the layout entry has
   * to be found by the ID, not by the field name.
   */
  @NonNull
  public final View garriNiaLine1;

  /**
   * Declared as RefreshRecyclerView, so the view under transaction_rv must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshRecyclerView transactionRv;

  @NonNull
  public final IconTextView walletBalance;

  private FragmentMomBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull View garriNiaLine1,
      @NonNull RefreshRecyclerView transactionRv, @NonNull IconTextView walletBalance) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.garriNiaLine1 = garriNiaLine1;
    this.transactionRv = transactionRv;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mom_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomBalanceBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource ID can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs on the app_bar view itself; any exception from it stops bind before
      // the lookups below.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.mom_pay_line_1;
      View garriNiaLine1 = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaLine1 == null) {
        break missingId;
      }

      id = R.id.transaction_rv;
      RefreshRecyclerView transactionRv = ViewBindings.findChildViewById(rootView, id);
      if (transactionRv == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      IconTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      return new FragmentMomBalanceBinding((LinearLayout) rootView, binding_appBar, garriNiaLine1,
          transactionRv, walletBalance);
    }
    // The thrown message gives the resource name rather than the raw integer. For example, it ends
    // in id/wallet_balance when only the balance text is absent, which makes it easy to match to
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
