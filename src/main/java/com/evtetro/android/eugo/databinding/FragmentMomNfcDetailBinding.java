/*
 * Binds the fragment_mom_nfc_detail layout: a toolbar, two texts and a RecyclerView. inflate
 * builds the tree and delegates to bind, which looks up the four children in order and hands them
 * to a private constructor. The binding only finds the RecyclerView and sets nothing on it, such
 * as an adapter or a layout manager. Any missing child stops bind with an exception naming its id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentMomNfcDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  /**
   * Bound to mom_pay_card_detail; garriNia field names do not match their ids.
   */
  @NonNull
  public final AppCompatTextView garriNiaCardDetail;

  /**
   * Found under mom_pay_record_hint.
   */
  @NonNull
  public final AppCompatTextView garriNiaRecordHint;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the references without checks, which bind has already performed.
   */
  private FragmentMomNfcDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull AppCompatTextView garriNiaCardDetail,
      @NonNull AppCompatTextView garriNiaRecordHint, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.garriNiaCardDetail = garriNiaCardDetail;
    this.garriNiaRecordHint = garriNiaRecordHint;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns bind's root, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMomNfcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomNfcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root itself, and a parent
    // still determines its layout params.
    View root = inflater.inflate(R.layout.fragment_mom_nfc_detail, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomNfcDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // Each lookup writes id first, so a break reports exactly the view that was absent.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.mom_pay_card_detail;
      AppCompatTextView garriNiaCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaCardDetail == null) {
        break missingId;
      }

      id = R.id.mom_pay_record_hint;
      AppCompatTextView garriNiaRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaRecordHint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentMomNfcDetailBinding((LinearLayout) rootView, binding_appBar,
          garriNiaCardDetail, garriNiaRecordHint, recyclerView);
    }
    // Yields a full resource name, for example one ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
