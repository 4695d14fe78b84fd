/*
 * Binds the fragment_setting layout. bind resolves seven setting rows, the logout button and the
 * common toolbar under the given root. It either returns a binding holding them all or throws,
 * naming the first id not found. inflate builds the tree from the layout and passes its root to
 * bind. No other state is kept, so a binding is just a set of typed references into one view tree.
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
import com.evtetro.android.eugo.widget.EditInfoItemLayout;

/**
 * Binding for the settings screen: a column of item rows and the logout button.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditInfoItemLayout aboutTxt;

  @NonNull
  public final EditInfoItemLayout accountTxt;

  /**
   * Nested binding of the common toolbar, built from the view found under R.id.app_bar; it is not
   * a View.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final EditInfoItemLayout checkTxt;

  @NonNull
  public final EditInfoItemLayout clearTxt;

  @NonNull
  public final EditInfoItemLayout locationTxt;

  @NonNull
  public final Button logout;

  @NonNull
  public final EditInfoItemLayout msgTxt;

  @NonNull
  public final EditInfoItemLayout playbackTxt;

  /**
   * Private: only bind builds instances, after every reference has been found, so none of the
   * public fields is null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditInfoItemLayout aboutTxt, @NonNull EditInfoItemLayout accountTxt,
      @NonNull AppToolbarCommonBinding appBar, @NonNull EditInfoItemLayout checkTxt,
      @NonNull EditInfoItemLayout clearTxt, @NonNull EditInfoItemLayout locationTxt,
      @NonNull Button logout, @NonNull EditInfoItemLayout msgTxt,
      @NonNull EditInfoItemLayout playbackTxt) {
    this.rootView = rootView;
    this.aboutTxt = aboutTxt;
    this.accountTxt = accountTxt;
    this.appBar = appBar;
    this.checkTxt = checkTxt;
    this.clearTxt = clearTxt;
    this.locationTxt = locationTxt;
    this.logout = logout;
    this.msgTxt = msgTxt;
    this.playbackTxt = playbackTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into layout params
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Inflation above never attaches; this adds the root only on request, and parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups run in the order written, which is alphabetical by id. If about_txt and logout are
    // both missing, the error names about_txt.
    missingId: {
      id = R.id.about_txt;
      EditInfoItemLayout aboutTxt = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxt == null) {
        break missingId;
      }

      id = R.id.account_txt;
      EditInfoItemLayout accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // An exception thrown by AppToolbarCommonBinding.bind leaves this method directly instead of
      // reaching the missing-id message below.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.check_txt;
      EditInfoItemLayout checkTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkTxt == null) {
        break missingId;
      }

      id = R.id.clear_txt;
      EditInfoItemLayout clearTxt = ViewBindings.findChildViewById(rootView, id);
      if (clearTxt == null) {
        break missingId;
      }

      id = R.id.location_txt;
      EditInfoItemLayout locationTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationTxt == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      EditInfoItemLayout msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.playback_txt;
      EditInfoItemLayout playbackTxt = ViewBindings.findChildViewById(rootView, id);
      if (playbackTxt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, aboutTxt, accountTxt,
          binding_appBar, checkTxt, clearTxt, locationTxt, logout, msgTxt, playbackTxt);
    }
    // Only reached by a break, with id holding the lookup that failed; getResourceName gives a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
