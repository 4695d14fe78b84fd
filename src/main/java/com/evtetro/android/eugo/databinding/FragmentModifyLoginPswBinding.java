/*
 * Binds the login-password change layout: a root LinearLayout with a confirm Button and three
 * PasswordWithEyeEditText fields for the old password, the new one and its repeat. inflate builds
 * the tree from R.layout.fragment_modify_login_psw and delegates to bind. bind resolves the four
 * children by ID and either returns a complete binding or throws, naming the first absent child.
 * The class holds view references only and contains no input handling.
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

public final class FragmentModifyLoginPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final PasswordWithEyeEditText passwordNew;

  @NonNull
  public final PasswordWithEyeEditText passwordNewAgain;

  @NonNull
  public final PasswordWithEyeEditText passwordOld;

  private FragmentModifyLoginPswBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull PasswordWithEyeEditText passwordNew,
      @NonNull PasswordWithEyeEditText passwordNewAgain,
      @NonNull PasswordWithEyeEditText passwordOld) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.passwordNew = passwordNew;
    this.passwordNewAgain = passwordNewAgain;
    this.passwordOld = passwordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyLoginPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyLoginPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modify_login_psw, parent, false);
    // parent is used only when the flag is true, so a null parent is allowed only with
    // attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyLoginPswBinding bind(@NonNull View rootView) {
    // Each missing child breaks out so its resource ID can be reported.
    int id;
    // The lookup order decides which ID is reported: btn_confirm, password_new,
    // password_new_again, then password_old. The first null one is named even if several are
    // missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.password_new;
      PasswordWithEyeEditText passwordNew = ViewBindings.findChildViewById(rootView, id);
      if (passwordNew == null) {
        break missingId;
      }

      id = R.id.password_new_again;
      PasswordWithEyeEditText passwordNewAgain = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewAgain == null) {
        break missingId;
      }

      id = R.id.password_old;
      PasswordWithEyeEditText passwordOld = ViewBindings.findChildViewById(rootView, id);
      if (passwordOld == null) {
        break missingId;
      }

      return new FragmentModifyLoginPswBinding((LinearLayout) rootView, btnConfirm, passwordNew,
          passwordNewAgain, passwordOld);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // password_old yields a message ending in id/password_old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
