/*
 * Collects the views of the fragment_verify layout into final public fields, including a nested
 * AppToolbarCommonBinding for the app_bar view and six separate EditText fields. The inflate
 * overloads build the tree from that layout and hand its root to bind. bind searches for fourteen
 * ids in a fixed order. It either returns a binding with all of them set or throws, naming the
 * first id it could not find.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTxt;

  /**
   * Built by bind from the app_bar view through AppToolbarCommonBinding.bind, so the toolbar's
   * inner views are reached through this nested object rather than through this class.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final ConstraintLayout codeCl;

  @NonNull
  public final Button codeConfirm;

  @NonNull
  public final Button confirmBtn;

  /**
   * edit1 to edit6 are six independent fields, each bound to its own id; nothing in this class
   * groups them or links their input.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final EditText edit5;

  @NonNull
  public final EditText edit6;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView hintTxtCode;

  @NonNull
  public final LinearLayout orgLl;

  /**
   * Private, so the only route to an instance is bind, after every lookup has succeeded; the
   * arguments are stored as given.
   */
  private FragmentVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView accountTxt,
      @NonNull AppToolbarCommonBinding appBar, @NonNull ConstraintLayout codeCl,
      @NonNull Button codeConfirm, @NonNull Button confirmBtn, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit4,
      @NonNull EditText edit5, @NonNull EditText edit6, @NonNull TextView hintTxt,
      @NonNull TextView hintTxtCode, @NonNull LinearLayout orgLl) {
    this.rootView = rootView;
    this.accountTxt = accountTxt;
    this.appBar = appBar;
    this.codeCl = codeCl;
    this.codeConfirm = codeConfirm;
    this.confirmBtn = confirmBtn;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.edit6 = edit6;
    this.hintTxt = hintTxt;
    this.hintTxtCode = hintTxtCode;
    this.orgLl = orgLl;
  }

  /**
   * Returns the view bind was given, already cast to LinearLayout there, so no cast is needed at
   * the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the returned root belongs to no hierarchy until the
   * caller adds it.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added with addView only when attachToParent
   * is true. A true flag therefore requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The edits are tried in numeric order. Example: with edit3 and edit5 both missing, the search
   * stops at edit3 and the message names edit3 alone; edit5 is reported only once edit3 exists.
   */
  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.account_txt;
      TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is created as soon as app_bar is found, before code_cl and the rest are
      // checked; a later miss simply drops it.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.code_cl;
      ConstraintLayout codeCl = ViewBindings.findChildViewById(rootView, id);
      if (codeCl == null) {
        break missingId;
      }

      id = R.id.code_confirm;
      Button codeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirm == null) {
        break missingId;
      }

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

      id = R.id.edit5;
      EditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.edit6;
      EditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.hint_txt_code;
      TextView hintTxtCode = ViewBindings.findChildViewById(rootView, id);
      if (hintTxtCode == null) {
        break missingId;
      }

      id = R.id.org_ll;
      LinearLayout orgLl = ViewBindings.findChildViewById(rootView, id);
      if (orgLl == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; otherwise this cast throws
      // ClassCastException even though all fourteen lookups passed.
      return new FragmentVerifyBinding((LinearLayout) rootView, accountTxt, binding_appBar, codeCl,
          codeConfirm, confirmBtn, edit1, edit2, edit3, edit4, edit5, edit6, hintTxt, hintTxtCode,
          orgLl);
    }
    // Resolves the id left from the failed step into its resource name, so the exception text
    // points at the exact view entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
