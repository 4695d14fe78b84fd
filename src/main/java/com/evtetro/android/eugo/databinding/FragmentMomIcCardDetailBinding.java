/*
 * Binds the fragment_mom_ic_card_detail layout, which holds a toolbar, a text view and a
 * RefreshRecyclerView. inflate produces the tree and calls bind, which checks the three children
 * in order and passes them with the root to a private constructor. The first child not found ends
 * bind with an exception carrying its id's name.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.mom.refresh.RefreshRecyclerView;

public final class FragmentMomIcCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  /**
   * Bound to mom_pay_ic_detail_tv; the field name and the id differ.
   */
  @NonNull
  public final AppCompatTextView garriNiaIcDetailTv;

  /**
   * Stored exactly as found under refresh_view; this binding sets nothing on it.
   */
  @NonNull
  public final RefreshRecyclerView refreshView;

  /**
   * Assigns fields only; bind has already verified each one.
   */
  private FragmentMomIcCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull AppCompatTextView garriNiaIcDetailTv,
      @NonNull RefreshRecyclerView refreshView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.garriNiaIcDetailTv = garriNiaIcDetailTv;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMomIcCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomIcCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_mom_ic_card_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomIcCardDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // id tracks the current lookup so the message after the block names the missing view.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.mom_pay_ic_detail_tv;
      AppCompatTextView garriNiaIcDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaIcDetailTv == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new FragmentMomIcCardDetailBinding((LinearLayout) rootView, binding_appBar,
          garriNiaIcDetailTv, refreshView);
    }
    // Produces a name such as …:id/refresh_view for the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
