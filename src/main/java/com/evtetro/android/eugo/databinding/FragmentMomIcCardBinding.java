/*
 * Binds the fragment_mom_ic_card layout: a toolbar, a text-entry field, an image, a button and a
 * hint text. inflate creates the tree and delegates to bind, which finds each child by id in order
 * and builds the holder through a private constructor. A missing child stops bind with an
 * exception naming the first absent id, so a returned object always has all five references set.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentMomIcCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  /**
   * Found under mom_pay_ic_card_et. Like the other garriNia fields, its name does not match its
   * layout id.
   */
  @NonNull
  public final AppCompatEditText garriNiaIcCardEt;

  @NonNull
  public final AppCompatImageView garriNiaQueryCard;

  /**
   * A plain Button rather than an AppCompat type, so it is declared that way in the layout.
   */
  @NonNull
  public final Button garriNiaSearch;

  @NonNull
  public final AppCompatTextView garriNiaTextHint;

  /**
   * Private, so bind's null checks are the only way to reach it.
   */
  private FragmentMomIcCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull AppCompatEditText garriNiaIcCardEt,
      @NonNull AppCompatImageView garriNiaQueryCard, @NonNull Button garriNiaSearch,
      @NonNull AppCompatTextView garriNiaTextHint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.garriNiaIcCardEt = garriNiaIcCardEt;
    this.garriNiaQueryCard = garriNiaQueryCard;
    this.garriNiaSearch = garriNiaSearch;
    this.garriNiaTextHint = garriNiaTextHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMomIcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomIcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects,
    // while a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_mom_ic_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomIcCardBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // Each step records its id before searching, so a break leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar is looked up first, so its binding is built before any of the other four
      // checks run.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.mom_pay_ic_card_et;
      AppCompatEditText garriNiaIcCardEt = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaIcCardEt == null) {
        break missingId;
      }

      id = R.id.mom_pay_query_card;
      AppCompatImageView garriNiaQueryCard = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaQueryCard == null) {
        break missingId;
      }

      id = R.id.mom_pay_search;
      Button garriNiaSearch = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaSearch == null) {
        break missingId;
      }

      id = R.id.mom_pay_text_hint;
      AppCompatTextView garriNiaTextHint = ViewBindings.findChildViewById(rootView, id);
      if (garriNiaTextHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentMomIcCardBinding((LinearLayout) rootView, binding_appBar, garriNiaIcCardEt,
          garriNiaQueryCard, garriNiaSearch, garriNiaTextHint);
    }
    // The resource name has the form package:id/entry; a missing mom_pay_search would appear as
    // …:id/mom_pay_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
