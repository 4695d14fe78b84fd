/*
 * Binds the fragment_verify_code layout, whose root is a ConstraintLayout, to final fields for its
 * toolbar, a button, four EditText fields and two text views. inflate builds the tree and defers
 * to bind. bind checks eight ids in order and throws on the first missing one, so a returned
 * binding never holds an unset field.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the app_bar view via AppToolbarCommonBinding.bind, giving access to the toolbar's
   * children through a second binding object.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView resendCodeTxt;

  /**
   * Reachable only from bind, which has already verified every view; the constructor just stores
   * them.
   */
  private FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button confirmBtn,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
      @NonNull EditText edit4, @NonNull TextView hintTxt, @NonNull TextView resendCodeTxt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmBtn = confirmBtn;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.hintTxt = hintTxt;
    this.resendCodeTxt = resendCodeTxt;
  }

  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that class before
   * constructing the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent afterwards only when attachToParent
   * is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if resend_code_txt is absent, the seven earlier lookups succeed and id ends at
   * R.id.resend_code_txt. The block is left there, and that resource's name is put into the
   * exception.
   */
  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.resend_code_txt;
      TextView resendCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeTxt == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails here with ClassCastException, after
      // all views were found.
      return new FragmentVerifyCodeBinding((ConstraintLayout) rootView, binding_appBar, confirmBtn,
          edit1, edit2, edit3, edit4, hintTxt, resendCodeTxt);
    }
    // id holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
