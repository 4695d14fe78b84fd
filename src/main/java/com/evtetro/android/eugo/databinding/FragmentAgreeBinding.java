/*
 * Gives typed access to the fragment_agree layout: a WebView and a nested AppToolbarCommonBinding
 * for app_bar. The inflate methods build the layout and pass its root to bind, which finds both
 * views and only then constructs the instance, otherwise throwing with the missing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetro.android.eugo.R;

public final class FragmentAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView agreetext;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  private FragmentAgreeBinding(@NonNull LinearLayout rootView, @NonNull WebView agreetext,
      @NonNull AppToolbarCommonBinding appBar) {
    this.rootView = rootView;
    this.agreetext = agreetext;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.agreetext;
      // The found view is cast to WebView at this assignment, so a view of another type under
      // agreetext throws ClassCastException here.
      WebView agreetext = ViewBindings.findChildViewById(rootView, id);
      if (agreetext == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      // The root itself must be a LinearLayout for this cast to pass.
      return new FragmentAgreeBinding((LinearLayout) rootView, agreetext, binding_appBar);
    }
    // id still holds whichever lookup broke out; if both views are absent that is agreetext, since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
