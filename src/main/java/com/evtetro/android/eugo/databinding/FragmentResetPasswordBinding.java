/*
 * Wraps the reset-password layout. inflate creates it from fragment_reset_password and passes its
 * root to bind. bind finds the app bar, the confirm button and both PasswordWithEyeEditText fields
 * by id, wraps the included app bar in its own binding, and throws naming the first id that is
 * absent. The fields are final and set only through the private constructor, so callers get
 * bindings only from inflate or bind.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.PasswordWithEyeEditText;

/**
 * Binding for the reset-password screen: two password fields with show/hide eyes and a confirm
 * button.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a top element of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final PasswordWithEyeEditText passwordOneEdit;

  @NonNull
  public final PasswordWithEyeEditText passwordTwoEdit;

  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button confirmBtn,
      @NonNull PasswordWithEyeEditText passwordOneEdit,
      @NonNull PasswordWithEyeEditText passwordTwoEdit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmBtn = confirmBtn;
    this.passwordOneEdit = passwordOneEdit;
    this.passwordTwoEdit = passwordTwoEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the new root, not parent, for bind; attaching
    // happens next.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is needed whenever the
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include's root is found as a View and wrapped by AppToolbarCommonBinding.bind; the
      // appBar field holds that wrapper.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.password_one_edit;
      PasswordWithEyeEditText passwordOneEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordOneEdit == null) {
        break missingId;
      }

      // Both password fields must exist; if password_one_edit and password_two_edit are both
      // absent, only password_one_edit is reported, because it is checked first.
      id = R.id.password_two_edit;
      PasswordWithEyeEditText passwordTwoEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordTwoEdit == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((LinearLayout) rootView, binding_appBar, confirmBtn,
          passwordOneEdit, passwordTwoEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
