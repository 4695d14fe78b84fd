/*
 * Gives typed access to the views of the fragment_add_account layout: two EditText fields, a
 * Button and a nested AppToolbarCommonBinding for app_bar. Both inflate methods create that layout
 * and pass its root to bind. bind looks up every view by id and only then calls the private
 * constructor, so every returned instance has all four references set.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentAddAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountNameEt;

  @NonNull
  public final EditText accountNumEt;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final Button btnSave;

  private FragmentAddAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountNameEt, @NonNull EditText accountNumEt,
      @NonNull AppToolbarCommonBinding appBar, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.accountNameEt = accountNameEt;
    this.accountNumEt = accountNumEt;
    this.appBar = appBar;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout params, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so parent here only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.account_name_et;
      EditText accountNameEt = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEt == null) {
        break missingId;
      }

      id = R.id.account_num_et;
      EditText accountNumEt = ViewBindings.findChildViewById(rootView, id);
      if (accountNumEt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // app_bar is fetched as a plain View and wrapped, so the appBar field holds a binding, not
      // the view; any exception from this bind call passes straight out.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new FragmentAddAccountBinding((LinearLayout) rootView, accountNameEt, accountNumEt,
          binding_appBar, btnSave);
    }
    // Reached only through a break, so id is the lookup that failed; with account_num_et absent,
    // the message ends in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
