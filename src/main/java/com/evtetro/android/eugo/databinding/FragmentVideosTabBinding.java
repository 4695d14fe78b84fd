/*
 * Binds the videos tab screen to typed fields: a toolbar, a custom tab layout, a ViewPager, and
 * two FrameLayout containers, videoNew and videoSearch. inflate loads the layout and hands the
 * root to bind. bind checks five children in order and throws on the first one it cannot find.
 * bind does not link the tab layout to the pager or set any adapter; it only exposes the views.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.R;
import com.evtetro.android.widget.MyTabLayout;

public final class FragmentVideosTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoNew;

  @NonNull
  public final FrameLayout videoSearch;

  @NonNull
  public final ViewPager viewPager;

  private FragmentVideosTabBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull FrameLayout videoNew,
      @NonNull FrameLayout videoSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.videoNew = videoNew;
    this.videoSearch = videoSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and with no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by the addView call
    // below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_videos_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being checked. If toolbar is found but video_new is not,
    // the break leaves id at R.id.video_new, and the message names that entry.
    missingId: {
      id = R.id.tab_layout;
      MyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_new;
      FrameLayout videoNew = ViewBindings.findChildViewById(rootView, id);
      if (videoNew == null) {
        break missingId;
      }

      id = R.id.video_search;
      FrameLayout videoSearch = ViewBindings.findChildViewById(rootView, id);
      if (videoSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type throws ClassCastException
      // only after all five children were found.
      return new FragmentVideosTabBinding((RelativeLayout) rootView, tabLayout, toolbar, videoNew,
          videoSearch, viewPager);
    }
    // The resource name, such as package:id/view_pager, replaces the integer ID in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
