/*
 * Binds the payment-password settings layout: a root LinearLayout holding three EditInfoItemLayout
 * rows (change, forgot, set) and one SwitchCommonItemView for fingerprint. inflate feeds bind,
 * which looks the children up in the order change, fingerprint, forgot, set. A missing child stops
 * bind with a NullPointerException carrying its resource name, so no binding with null fields is
 * built.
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
import com.evtetro.android.eugo.widget.EditInfoItemLayout;
import com.evtetro.android.eugo.widget.SwitchCommonItemView;

public final class FragmentModifyPayPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditInfoItemLayout change;

  @NonNull
  public final SwitchCommonItemView fingerprint;

  @NonNull
  public final EditInfoItemLayout forgot;

  @NonNull
  public final EditInfoItemLayout set;

  private FragmentModifyPayPswBinding(@NonNull LinearLayout rootView,
      @NonNull EditInfoItemLayout change, @NonNull SwitchCommonItemView fingerprint,
      @NonNull EditInfoItemLayout forgot, @NonNull EditInfoItemLayout set) {
    this.rootView = rootView;
    this.change = change;
    this.fingerprint = fingerprint;
    this.forgot = forgot;
    this.set = set;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPayPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPayPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given, so parent only supplies layout
    // params. Attaching happens on the next line and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_modify_pay_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPayPswBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource ID can be reported.
    int id;
    missingId: {
      id = R.id.change;
      EditInfoItemLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // This is the only switch row, and its type differs from the other three. If the view under
      // this ID is of another type, the assignment fails with ClassCastException rather than
      // returning null.
      id = R.id.fingerprint;
      SwitchCommonItemView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.forgot;
      EditInfoItemLayout forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.set;
      EditInfoItemLayout set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      return new FragmentModifyPayPswBinding((LinearLayout) rootView, change, fingerprint, forgot,
          set);
    }
    // For example, if only forgot is absent, change and fingerprint are found first and the
    // message names the forgot ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
