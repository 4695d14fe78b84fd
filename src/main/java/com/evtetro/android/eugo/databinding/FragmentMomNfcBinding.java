/*
 * Binds the fragment_mom_nfc layout: a toolbar, a card-info text and a settings button. Callers
 * use inflate or bind directly. bind resolves each child by id in a fixed order, and either
 * returns a fully populated holder or throws naming the first id it could not find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentMomNfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final AppCompatTextView cardInfo;

  /**
   * An AppCompatButton, unlike the plain Button used by some sibling layouts; the field type
   * follows the layout.
   */
  @NonNull
  public final AppCompatButton toSetting;

  /**
   * Reached only from bind after all three lookups succeeded.
   */
  private FragmentMomNfcBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull AppCompatTextView cardInfo,
      @NonNull AppCompatButton toSetting) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardInfo = cardInfo;
    this.toSetting = toSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root given to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMomNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, and a parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_mom_nfc, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomNfcBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // The labelled block lets any failed lookup skip the return, with id naming the culprit.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.card_info;
      AppCompatTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.to_setting;
      AppCompatButton toSetting = ViewBindings.findChildViewById(rootView, id);
      if (toSetting == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new FragmentMomNfcBinding((LinearLayout) rootView, binding_appBar, cardInfo,
          toSetting);
    }
    // Turns the numeric id into a readable name such as …:id/card_info for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
