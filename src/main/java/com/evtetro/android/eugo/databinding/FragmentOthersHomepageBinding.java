/*
 * Wraps the fragment_others_homepage layout, whose root is an LHRefreshLayout, in one object. It
 * holds the app bar, collapsing layout, tab layout, view pager, several TextViews, two Buttons, an
 * IconTextView, an avatar view and two container layouts. inflate creates the layout and passes
 * the root to bind. bind checks each id in code order and throws a NullPointerException naming the
 * first missing one. The toolbar is an include wrapped in AppToolbarOthersHomepageBinding, and the
 * root fills both rootView and ptrFrameLayout.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.ui.ptrlayout.LHRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;
import com.evtetro.android.widget.IconTextView;

public final class FragmentOthersHomepageBinding implements ViewBinding {
  /**
   * The same object as ptrFrameLayout, and the one getRoot returns.
   */
  @NonNull
  private final LHRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapse;

  @NonNull
  public final TextView fansTxt;

  @NonNull
  public final IconTextView follow;

  @NonNull
  public final TextView followersTxt;

  @NonNull
  public final Button following;

  @NonNull
  public final CommonAvatarView headerImg;

  @NonNull
  public final TextView introduceTxt;

  @NonNull
  public final TextView ipTxt;

  @NonNull
  public final TextView likeTxt;

  @NonNull
  public final Button message;

  /**
   * Holds the root view rather than a child; bind casts rootView for it instead of looking it up.
   */
  @NonNull
  public final LHRefreshLayout ptrFrameLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding built from the included toolbar view, not a view itself.
   */
  @NonNull
  public final AppToolbarOthersHomepageBinding toolbar;

  @NonNull
  public final FrameLayout topFl;

  @NonNull
  public final ConstraintLayout userInfoCl;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes nineteen parameters in the order bind passes them, and ptrFrameLayout and rootView
   * receive the same object. The constructor is private, so instances come only from bind.
   */
  private FragmentOthersHomepageBinding(@NonNull LHRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapse,
      @NonNull TextView fansTxt, @NonNull IconTextView follow, @NonNull TextView followersTxt,
      @NonNull Button following, @NonNull CommonAvatarView headerImg,
      @NonNull TextView introduceTxt, @NonNull TextView ipTxt, @NonNull TextView likeTxt,
      @NonNull Button message, @NonNull LHRefreshLayout ptrFrameLayout,
      @NonNull TabLayout tabLayout, @NonNull AppToolbarOthersHomepageBinding toolbar,
      @NonNull FrameLayout topFl, @NonNull ConstraintLayout userInfoCl, @NonNull TextView userName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapse = collapse;
    this.fansTxt = fansTxt;
    this.follow = follow;
    this.followersTxt = followersTxt;
    this.following = following;
    this.headerImg = headerImg;
    this.introduceTxt = introduceTxt;
    this.ipTxt = ipTxt;
    this.likeTxt = likeTxt;
    this.message = message;
    this.ptrFrameLayout = ptrFrameLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topFl = topFl;
    this.userInfoCl = userInfoCl;
    this.userName = userName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LHRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOthersHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOthersHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater use its layout parameters without adding
    // the view. The add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_others_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOthersHomepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup below sets id before searching, so a break leaves id at the missing view. For
      // example, with app_bar present and collapse absent, the message names collapse and the
      // remaining views are never searched.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapse;
      CollapsingToolbarLayout collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.fans_txt;
      TextView fansTxt = ViewBindings.findChildViewById(rootView, id);
      if (fansTxt == null) {
        break missingId;
      }

      id = R.id.follow;
      IconTextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followers_txt;
      TextView followersTxt = ViewBindings.findChildViewById(rootView, id);
      if (followersTxt == null) {
        break missingId;
      }

      id = R.id.following;
      Button following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.header_img;
      CommonAvatarView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.introduce_txt;
      TextView introduceTxt = ViewBindings.findChildViewById(rootView, id);
      if (introduceTxt == null) {
        break missingId;
      }

      id = R.id.ip_txt;
      TextView ipTxt = ViewBindings.findChildViewById(rootView, id);
      if (ipTxt == null) {
        break missingId;
      }

      id = R.id.like_txt;
      TextView likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.message;
      Button message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No lookup or id assignment happens here because the refresh layout is the root itself. The
      // cast throws ClassCastException if the layout root is another type.
      LHRefreshLayout ptrFrameLayout = (LHRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include's root is found as a plain View and then bound. Any exception from
      // AppToolbarOthersHomepageBinding.bind leaves this method before top_fl and the later ids
      // are checked.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarOthersHomepageBinding binding_toolbar = AppToolbarOthersHomepageBinding.bind(toolbar);

      id = R.id.top_fl;
      FrameLayout topFl = ViewBindings.findChildViewById(rootView, id);
      if (topFl == null) {
        break missingId;
      }

      id = R.id.user_info_cl;
      ConstraintLayout userInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCl == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // By here every lookup succeeded. The same rootView is passed both as the root and as
      // ptrFrameLayout, and binding_toolbar fills the toolbar field.
      return new FragmentOthersHomepageBinding((LHRefreshLayout) rootView, appBar, collapse,
          fansTxt, follow, followersTxt, following, headerImg, introduceTxt, ipTxt, likeTxt,
          message, ptrFrameLayout, tabLayout, binding_toolbar, topFl, userInfoCl, userName,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the integer id left by the failed lookup
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
