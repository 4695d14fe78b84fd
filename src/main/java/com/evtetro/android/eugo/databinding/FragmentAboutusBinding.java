/*
 * Holds typed references into the fragment_aboutus layout: three EditInfoItemLayout views, a
 * TextView, and a nested AppToolbarCommonBinding for the view with id app_bar. The inflate
 * overloads inflate the layout and hand the root to bind, which resolves each id in turn. The
 * app_bar view is found like the others and then wrapped by AppToolbarCommonBinding.bind. A
 * missing required id stops binding with an exception naming that id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.EditInfoItemLayout;

public final class FragmentAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditInfoItemLayout agreementTxt;

  /**
   * Holds the nested binding that bind builds from the app_bar view, not the raw view itself.
   */
  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final EditInfoItemLayout privacyTxt;

  @NonNull
  public final EditInfoItemLayout rateTxt;

  @NonNull
  public final TextView versionTxt;

  private FragmentAboutusBinding(@NonNull LinearLayout rootView,
      @NonNull EditInfoItemLayout agreementTxt, @NonNull AppToolbarCommonBinding appBar,
      @NonNull EditInfoItemLayout privacyTxt, @NonNull EditInfoItemLayout rateTxt,
      @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.agreementTxt = agreementTxt;
    this.appBar = appBar;
    this.privacyTxt = privacyTxt;
    this.rateTxt = rateTxt;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that the layout's root, not the parent, is returned and bound.
   * The parent is then used only for layout params unless attachToParent asks for addView.
   */
  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agreement_txt;
      EditInfoItemLayout agreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because only its presence is checked here; handling of the
      // view's contents is left to the nested bind.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This runs between the outer lookups, so anything it throws propagates before privacy_txt,
      // rate_txt and version_txt are checked.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.privacy_txt;
      EditInfoItemLayout privacyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyTxt == null) {
        break missingId;
      }

      id = R.id.rate_txt;
      EditInfoItemLayout rateTxt = ViewBindings.findChildViewById(rootView, id);
      if (rateTxt == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The root is cast only at construction, after every id has resolved.
      return new FragmentAboutusBinding((LinearLayout) rootView, agreementTxt, binding_appBar,
          privacyTxt, rateTxt, versionTxt);
    }
    // Example: if everything up to rate_txt exists but version_txt does not, id still holds
    // version_txt's id, and the message carries its package:id/version_txt name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
