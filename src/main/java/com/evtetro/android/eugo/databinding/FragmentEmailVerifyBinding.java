/*
 * Binds the fragment_email_verify layout, which has no include: two TextViews, an
 * AutoCompleteTextView and a Button under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind looks up the four ids in a fixed order and returns the filled object, or throws
 * an exception naming the first id it could not find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTxt;

  /**
   * Typed as AutoCompleteTextView, so the reg_verify view must be that class or a subclass of it;
   * a plain EditText there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView regVerify;

  @NonNull
  public final TextView sendVer;

  @NonNull
  public final Button verConfirm;

  /**
   * Private; the four views and the root come only from bind, after every lookup has returned
   * non-null.
   */
  private FragmentEmailVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailTxt, @NonNull AutoCompleteTextView regVerify,
      @NonNull TextView sendVer, @NonNull Button verConfirm) {
    this.rootView = rootView;
    this.emailTxt = emailTxt;
    this.regVerify = regVerify;
    this.sendVer = sendVer;
    this.verConfirm = verConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. The manual add below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerifyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after an early break it identifies the missing view
    // for the message.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw after it.
    missingId: {
      id = R.id.email_txt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.reg_verify;
      AutoCompleteTextView regVerify = ViewBindings.findChildViewById(rootView, id);
      if (regVerify == null) {
        break missingId;
      }

      id = R.id.send_ver;
      // Lookups run in this order, so if send_ver and ver_confirm were both absent, only send_ver
      // would be reported.
      TextView sendVer = ViewBindings.findChildViewById(rootView, id);
      if (sendVer == null) {
        break missingId;
      }

      id = R.id.ver_confirm;
      Button verConfirm = ViewBindings.findChildViewById(rootView, id);
      if (verConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. Argument order
      // follows the constructor's parameter order.
      return new FragmentEmailVerifyBinding((LinearLayout) rootView, emailTxt, regVerify, sendVer,
          verConfirm);
    }
    // Turns the failed id into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
