/*
 * Binds the fragment_me layout, whose root is an LHRefreshLayout, to typed fields. inflate builds
 * the tree from that layout and passes its root to bind. bind checks each required child in a
 * fixed order, wraps the toolbar child in an AppToolbarMeBinding, and calls the private
 * constructor once all are found. The root serves as both rootView and ptrFrameLayout, so those
 * two fields are the same object. An absent child stops binding with a NullPointerException that
 * names the failing id.
 */
package com.evtetro.android.eugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.ui.ptrlayout.LHRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.widget.CommonAvatarView;
import com.evtetro.android.widget.HolderView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Same instance as ptrFrameLayout; both are set from the view passed to bind.
   */
  @NonNull
  private final LHRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView authentication;

  @NonNull
  public final CollapsingToolbarLayout collapse;

  @NonNull
  public final TextView completion;

  @NonNull
  public final TextView fansTxt;

  @NonNull
  public final TextView followersTxt;

  @NonNull
  public final RecyclerView gridRv;

  @NonNull
  public final CommonAvatarView headerImg;

  @NonNull
  public final HolderView holderView;

  @NonNull
  public final TextView introduceTxt;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView ipTxt;

  @NonNull
  public final TextView likeTxt;

  @NonNull
  public final Button login;

  /**
   * Not found by id: bind casts the root into this field. This field and getRoot therefore return
   * one object, and changes made through either affect the same view.
   */
  @NonNull
  public final LHRefreshLayout ptrFrameLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding for the toolbar child rather than the View itself. The toolbar's own children
   * are reached through it.
   */
  @NonNull
  public final AppToolbarMeBinding toolbar;

  @NonNull
  public final ImageView topBgImg;

  @NonNull
  public final FrameLayout topBgLayout;

  @NonNull
  public final FrameLayout topFl;

  @NonNull
  public final FrameLayout topGrid;

  @NonNull
  public final ConstraintLayout userInfoCl;

  @NonNull
  public final LinearLayout userLoginLl;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind after all lookups succeed, which keeps every NonNull parameter true.
   */
  private FragmentMeBinding(@NonNull LHRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView authentication, @NonNull CollapsingToolbarLayout collapse,
      @NonNull TextView completion, @NonNull TextView fansTxt, @NonNull TextView followersTxt,
      @NonNull RecyclerView gridRv, @NonNull CommonAvatarView headerImg,
      @NonNull HolderView holderView, @NonNull TextView introduceTxt, @NonNull TextView inviteCode,
      @NonNull TextView ipTxt, @NonNull TextView likeTxt, @NonNull Button login,
      @NonNull LHRefreshLayout ptrFrameLayout, @NonNull TabLayout tabLayout,
      @NonNull AppToolbarMeBinding toolbar, @NonNull ImageView topBgImg,
      @NonNull FrameLayout topBgLayout, @NonNull FrameLayout topFl, @NonNull FrameLayout topGrid,
      @NonNull ConstraintLayout userInfoCl, @NonNull LinearLayout userLoginLl,
      @NonNull TextView userName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authentication = authentication;
    this.collapse = collapse;
    this.completion = completion;
    this.fansTxt = fansTxt;
    this.followersTxt = followersTxt;
    this.gridRv = gridRv;
    this.headerImg = headerImg;
    this.holderView = holderView;
    this.introduceTxt = introduceTxt;
    this.inviteCode = inviteCode;
    this.ipTxt = ipTxt;
    this.likeTxt = likeTxt;
    this.login = login;
    this.ptrFrameLayout = ptrFrameLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topBgImg = topBgImg;
    this.topBgLayout = topBgLayout;
    this.topFl = topFl;
    this.topGrid = topGrid;
    this.userInfoCl = userInfoCl;
    this.userLoginLl = userLoginLl;
    this.userName = userName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LHRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root rather than the parent. Attaching happens
    // below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The check turns that into a break while id still holds this lookup's id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.authentication;
      TextView authentication = ViewBindings.findChildViewById(rootView, id);
      if (authentication == null) {
        break missingId;
      }

      id = R.id.collapse;
      CollapsingToolbarLayout collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.completion;
      TextView completion = ViewBindings.findChildViewById(rootView, id);
      if (completion == null) {
        break missingId;
      }

      id = R.id.fans_txt;
      TextView fansTxt = ViewBindings.findChildViewById(rootView, id);
      if (fansTxt == null) {
        break missingId;
      }

      id = R.id.followers_txt;
      TextView followersTxt = ViewBindings.findChildViewById(rootView, id);
      if (followersTxt == null) {
        break missingId;
      }

      id = R.id.grid_rv;
      RecyclerView gridRv = ViewBindings.findChildViewById(rootView, id);
      if (gridRv == null) {
        break missingId;
      }

      id = R.id.header_img;
      CommonAvatarView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.holder_view;
      HolderView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.introduce_txt;
      TextView introduceTxt = ViewBindings.findChildViewById(rootView, id);
      if (introduceTxt == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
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

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. This cast runs once the lookups
      // above it have succeeded, so a root of another type throws ClassCastException here even if
      // later children such as tab_layout are missing.
      LHRefreshLayout ptrFrameLayout = (LHRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and handed to AppToolbarMeBinding.bind; only the resulting
      // binding is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarMeBinding binding_toolbar = AppToolbarMeBinding.bind(toolbar);

      id = R.id.top_bg_img;
      ImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      id = R.id.top_bg_layout;
      FrameLayout topBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBgLayout == null) {
        break missingId;
      }

      id = R.id.top_fl;
      FrameLayout topFl = ViewBindings.findChildViewById(rootView, id);
      if (topFl == null) {
        break missingId;
      }

      id = R.id.top_grid;
      FrameLayout topGrid = ViewBindings.findChildViewById(rootView, id);
      if (topGrid == null) {
        break missingId;
      }

      id = R.id.user_info_cl;
      ConstraintLayout userInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCl == null) {
        break missingId;
      }

      id = R.id.user_login_ll;
      LinearLayout userLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLl == null) {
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

      // The root is cast a second time here for the rootView parameter. Both casts give the same
      // reference that is passed as ptrFrameLayout.
      return new FragmentMeBinding((LHRefreshLayout) rootView, appBar, authentication, collapse,
          completion, fansTxt, followersTxt, gridRv, headerImg, holderView, introduceTxt,
          inviteCode, ipTxt, likeTxt, login, ptrFrameLayout, tabLayout, binding_toolbar, topBgImg,
          topBgLayout, topFl, topGrid, userInfoCl, userLoginLl, userName, viewPager);
    }
    // Example: if every child through login exists but tab_layout does not, id is R.id.tab_layout
    // at the break, and the message ends with that resource name in package:id/tab_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so a caller never receives a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
