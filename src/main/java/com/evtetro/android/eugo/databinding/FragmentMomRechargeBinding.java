/*
 * Binds the fragment_mom_recharge layout: a toolbar, two text views and an image. inflate creates
 * the tree and calls bind, which finds each child by id in order and constructs the holder only
 * after all four are present. When a lookup fails, bind throws with the resource name of the id
 * that was not found.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentMomRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  /**
   * Typed as a plain TextView even though its id is bounty_btn, so it is a text view in the layout
   * rather than a Button.
   */
  @NonNull
  public final TextView bountyBtn;

  @NonNull
  public final TextView bountyTxt;

  /**
   * Found under mom_recharge_code; this binding only locates the image and does not set its
   * content.
   */
  @NonNull
  public final AppCompatImageView momRechargeCode;

  /**
   * Private, so bind's checks always precede construction.
   */
  private FragmentMomRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull TextView bountyBtn,
      @NonNull TextView bountyTxt, @NonNull AppCompatImageView momRechargeCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bountyBtn = bountyBtn;
    this.bountyTxt = bountyTxt;
    this.momRechargeCode = momRechargeCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMomRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind, and a parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_mom_recharge, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomRechargeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // id holds the current lookup, so the failing one is known after a break.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.bounty_btn;
      TextView bountyBtn = ViewBindings.findChildViewById(rootView, id);
      if (bountyBtn == null) {
        break missingId;
      }

      id = R.id.bounty_txt;
      TextView bountyTxt = ViewBindings.findChildViewById(rootView, id);
      if (bountyTxt == null) {
        break missingId;
      }

      id = R.id.mom_recharge_code;
      AppCompatImageView momRechargeCode = ViewBindings.findChildViewById(rootView, id);
      if (momRechargeCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMomRechargeBinding((LinearLayout) rootView, binding_appBar, bountyBtn,
          bountyTxt, momRechargeCode);
    }
    // Builds a name such as …:id/bounty_txt so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
