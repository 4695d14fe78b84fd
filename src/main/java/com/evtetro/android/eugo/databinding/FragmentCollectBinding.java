/*
 * Binds the fragment_collect layout to public final fields: a LinearLayout root holding the app
 * bar, a TabLayout and a ViewPager. Both inflate overloads funnel into bind, which resolves the
 * three children in order and throws NullPointerException naming the first one that is absent.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;

public final class FragmentCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarCommonBinding appBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing in this class links the tab layout to the pager; it only exposes both views.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentCollectBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarCommonBinding appBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under the attachToParent flag; with a null parent and
    // attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception thrown by AppToolbarCommonBinding.bind propagates from here, before
      // tab_layout is checked.
      AppToolbarCommonBinding binding_appBar = AppToolbarCommonBinding.bind(appBar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // the lookups have succeeded.
      return new FragmentCollectBinding((LinearLayout) rootView, binding_appBar, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
