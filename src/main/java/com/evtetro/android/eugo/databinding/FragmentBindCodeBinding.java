/*
 * Turns the fragment_bind_code layout into an object whose typed final fields point at its nine
 * views, so callers avoid repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each required child in alphabetical field order and either returns a
 * fully filled instance or throws, naming the first id it could not find. Only bind calls the
 * private constructor, and nothing is reassigned afterwards.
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

public final class FragmentBindCodeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts it, so a root that is not a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button confirmBtn;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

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

  private FragmentBindCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button confirmBtn,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText edit1, @NonNull EditText edit2,
      @NonNull EditText edit3, @NonNull EditText edit4, @NonNull TextView hintTxt,
      @NonNull TextView resendCodeTxt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmBtn = confirmBtn;
    this.constraintLayout = constraintLayout;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.hintTxt = hintTxt;
    this.resendCodeTxt = resendCodeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // while leaving attachment to the next step. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bind_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found include root is wrapped by the nested binding's bind, so appBar holds that
      // binding rather than a raw View.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      return new FragmentBindCodeBinding((ConstraintLayout) rootView, binding_appBar, confirmBtn,
          constraintLayout, edit1, edit2, edit3, edit4, hintTxt, resendCodeTxt);
    }
    // Reached only through a break, with id still set to the lookup that failed. If edit2 and
    // edit4 are both absent, the message names only edit2, because the block stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
