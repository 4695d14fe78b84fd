/*
 * Shows the "me" tab: a collapsing header with the user's profile and counters, a grid of shortcut
 * items, and a tab pager of article and video fragments. On every resume it either fetches the
 * user from the view model, whose result saves the user and redraws the header, or, when signed
 * out, tells the tab fragments to reset and shows the login prompt. Pull-to-refresh re-fetches the
 * user and reloads every tab fragment, and is only enabled while the app bar is fully expanded.
 * Clicks route to navigation destinations, a login flow, dialogs, or a call-phone permission
 * request whose outcome arrives on a Handler.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.ptrlayout.DefaultRefreshHandler;
import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.MeAdapter;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.data.model.MeItem;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentMeBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.SpannableBuilderExt;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.AppUtil;

import java.util.ArrayList;

public class MeFragment extends NewBaseFragment implements View.OnClickListener {

    private static final String TAG = "MeFragment";
    private MeViewModel mViewModel;

    private FragmentMeBinding mBinding;
    private View mRootView;

    private MeAdapter mMeAdapter;

    private TabFragmentPagerAdapter mPageAdapter;
    /**
     * Built in initTablayout in the same order as the view model's tab arrays, so index i here
     * matches tab i.
     */
    private ArrayList<Fragment> mFrags = new ArrayList<>();
    /**
     * Last clamped app bar offset used for header fading, kept between 0 and 1200.
     */
    private int mScrollY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so the saved tab selection and fetched data survive view
        // re-creation.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        }
        // Order matters: the binding must exist before initView, initTablayout needs mViewModel
        // for its tab arrays, and subscribeUI needs both.
        mBinding = FragmentMeBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initView();
        initTablayout();
        subscribeUI();
        return mRootView;
    }

    /**
     * Called from onResume, so a signed-in user is re-fetched every time the screen comes back; a
     * signed-out user gets reset tab fragments and the login layout at once.
     */
    private void initData() {
        if (UserInfo.getInstance().isLogin()){
            mViewModel.apiGetUserInfo();
        }else {
            refreshTabFragment(false);
            reInitUserInfo();
        }
    }

    private void initView() {
        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastScrollY = 0;
            private int h1 = 660;
            private int h2 = 1200;
            // Masking with 0x00ffffff clears the alpha byte, leaving a fully transparent white
            // that the app bar is painted with on each scroll.
            private int color_2 = ContextCompat.getColor(mContext, R.color.white) & 0x00ffffff;

            @Override
            public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
                try {

                    int scrollY = 0;
                    scrollY = Math.abs(verticalOffset);

                    // Once the last offset reached 1200 the fade values stop updating until the
                    // offset drops back below it.
                    if (lastScrollY < h2) {
                        scrollY = Math.min(h2, scrollY);
                        mScrollY = scrollY > h2 ? h2 : scrollY;
                        // The header fades over the first 660 pixels: an offset of 330 gives 1 -
                        // 330/660 = 0.5.
                        float alpha_1 = 1.0f - Math.max(0, mScrollY / (float) h1);
                        // The grid fades over 660 to 1200: an offset of 930 gives 1 - (930 -
                        // 660)/540 = 0.5; it is applied only past 660.
                        float alpha_2 = 1.0f - Math.max(0, (mScrollY - h1) / (float) (h2 - h1));
                        mBinding.appBar.setBackgroundColor(color_2);
                        mBinding.topFl.setAlpha(alpha_1);
                        if (mScrollY > h1) {
                            mBinding.topGrid.setAlpha(alpha_2);
                        }
                    }
                    lastScrollY = scrollY;
                    // Pull-to-refresh is allowed only when the app bar is fully expanded, so
                    // dragging it down does not also start a refresh.
                    mBinding.ptrFrameLayout.setEnabled(lastScrollY == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mMeAdapter = new MeAdapter(mContext);
        mMeAdapter.setOnListClickListener(onListClickListener);
        mBinding.gridRv.setAdapter(mMeAdapter);
        // Shortcut grid of three columns; GAP_HANDLING_NONE keeps items where they were laid out
        // instead of letting the manager shift them to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.gridRv.setLayoutManager(layoutManager);
        mBinding.login.setOnClickListener(this);
        mBinding.headerImg.setOnClickListener(this);
        mBinding.userName.setOnClickListener(this);
        mBinding.followersTxt.setOnClickListener(this);
        mBinding.fansTxt.setOnClickListener(this);
        mBinding.likeTxt.setOnClickListener(this);
        mBinding.toolbar.settingicon.setOnClickListener(this);
        mBinding.authentication.setOnClickListener(this);
        mBinding.completion.setOnClickListener(this);
        mBinding.inviteCode.setOnClickListener(this);

        mBinding.ptrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        mBinding.ptrFrameLayout.disableWhenHorizontalMove(true);
        mBinding.ptrFrameLayout.setLoadMoreEnabled(false);
        mBinding.ptrFrameLayout.setEnabled(true);
        mBinding.ptrFrameLayout.setRefreshHandler(new DefaultRefreshHandler() {
            @Override
            public void onRefreshBegin(LHFrameLayout frame) {
                // Signed-out users get the refresh indicator dismissed at once, since there is
                // nothing to load.
                if (UserInfo.getInstance().isLogin()){
                    doRefresh();
                }else{
                    mBinding.ptrFrameLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * The user fetch ends the refresh indicator later, in the user observer in subscribeUI.
     */
    public void doRefresh(){
        mViewModel.apiGetUserInfo();
        if (null != mPageAdapter) {
            refreshTabFragment(true);
        }
    }

    /**
     * Each tab fragment is told to refresh; needLoad is true for a pull-to-refresh and false when
     * signed out.
     */
    private void refreshTabFragment(boolean needLoad) {
        int cnt = mPageAdapter.getCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                Fragment frag = mPageAdapter.getItem(i);
                if (frag instanceof HomepageArticleFragment) {
                    ((HomepageArticleFragment) frag).doRefresh(needLoad);
                }
                if (frag instanceof HomepageVideoFragment) {
                    ((HomepageVideoFragment) frag).doRefresh(needLoad);
                }
            }
        }
    }

    private void callPhone() {
        Util.callPhone(mContext, "09990000000");
    }

    /**
     * Any grid tap while signed out opens login instead; otherwise the tapped position, 0 to 5,
     * picks the destination.
     */
    private ListBaseAdapter.OnListClickListener onListClickListener = (view, position, data) -> {
        if(!UserInfo.getInstance().isLogin()){
            gotoLogin();
            return;
        }
        if (data != null && data instanceof MeItem) {
            // The authentication view is used only as an anchor to find the nav controller for
            // this screen.
            if (position == 0) {
                Navigation.findNavController(mBinding.authentication).navigate(R.id.navigation_collect);
            } else if (position == 1) {
                Navigation.findNavController(mBinding.authentication).navigate(R.id.navigation_browsing);
            } else if (position == 2) {
                Navigation.findNavController(mBinding.authentication).navigate(R.id.navigation_draft);
            } else if (position == 3) {
                Navigation.findNavController(mBinding.authentication).navigate(R.id.navigation_earning_center);
            } else if (position == 4){
                ((BaseActivity)mContext).setPermissinsHandler(this.permissionHandler);
                ((BaseActivity)mContext).insertCallPhonePermissionWrapper();
            }else if (position == 5){
                Navigation.findNavController(mBinding.authentication).navigate(R.id.navigation_bounty);
            }
        }
    };

    /**
     * Receives the result of the call-phone permission request made from the grid: what 0 means
     * granted and places the call, -1 means denied.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    callPhone();
                    break;
                // On denial a toast is shown and then a dialog whose confirm action opens this
                // app's system details page, where the permission can be turned on.
                case -1:
                    Util.showToast(mContext, R.string.no_call_phone_state_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().
                                    getString(R.string.open_first_permission),
                            new OnEvent() {
                                @Override
                                public void callback(View view, int event, Object data) {
                                    try {
                                        Intent intent = new Intent();
                                        // Standard settings action that opens the app details page
                                        // for the package given in the "package" URI.
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package",AppUtil.
                                                        getAppPackageName(),
                                                null));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Type 0 in the view model's type array makes an article tab; any other value makes a video
     * tab.
     */
    private void initTablayout() {
        mFrags.clear();
        for (int i = 0; i < mViewModel.getmTabs().length; i++) {
            if (mViewModel.getmType()[i] == 0) {
                mFrags.add(HomepageArticleFragment.newInstance());
            } else {
                mFrags.add(HomepageVideoFragment.newInstance());
            }
        }
        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(),
                mViewModel.getmTabs(), mFrags);
        mBinding.viewPager.setAdapter(mPageAdapter);
        mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources()
                .getDrawable(R.drawable.tab_indicator));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // Restores the tab saved in onDestroyView, so returning to this screen keeps the user's
        // last tab.
        mBinding.tabLayout.getTabAt(mViewModel.getTabSel()).select();
    }

    private void subscribeUI() {
        // The adapter must be non-null; items are appended with addAll, so each emission adds to
        // what the adapter already holds.
        mViewModel.getmMeData().observe(getViewLifecycleOwner(), meItems -> {
            if (mMeAdapter != null) {
                mMeAdapter.addAll(meItems);
            }
        });
        mViewModel.getmUserInfo().observe(getViewLifecycleOwner(), user -> {
            // The refresh indicator is ended first, so it stops whether or not a user came back.
            mBinding.ptrFrameLayout.refreshComplete();
            if (user == null) {
                reInitUserInfo();
                return;
            }
            // The cached token is copied onto the fetched user before it is cached and set
            // globally, so the stored user keeps the current token.
            user.token = CacheUtil.getToken();
            CacheUtil.setUser(user);
            UserInfo.getInstance().setmUser(user);
            reInitUserInfo();
            // The profile completion ratio is requested only after a user has loaded, and its
            // observer below fills the completion label.
            mViewModel.apiGetRatio();
        });
        mViewModel.getmUserRatio().observe(getViewLifecycleOwner(), ratio ->
                mBinding.completion.setText(mContext.getResources().getString(R.string.me_rate, ratio)));
    }

    /**
     * Opens the login route; the result callback is empty, and the screen picks up the new state
     * from initData on the next resume.
     */
    private void gotoLogin() {
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (ret, data) -> {

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before mBinding is cleared, because it reads the selected tab from the binding.
        mViewModel.setmTabSel(mBinding.tabLayout.getSelectedTabPosition());
        mBinding = null;
    }

    /**
     * The signed-out branch shows the login block and placeholder and hides the profile and pager;
     * the other branch fills the header from the global user.
     */
    private void reInitUserInfo() {
        User user = UserInfo.getInstance().getmUser();
        if (!UserInfo.getInstance().isLogin() || user == null || mBinding == null) {
            mBinding.userInfoCl.setVisibility(View.GONE);
            mBinding.userLoginLl.setVisibility(View.VISIBLE);
            mBinding.holderView.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.GONE);
        } else {
            mBinding.userInfoCl.setVisibility(View.VISIBLE);
            mBinding.userLoginLl.setVisibility(View.GONE);
            mBinding.holderView.setVisibility(View.GONE);
            mBinding.viewPager.setVisibility(View.VISIBLE);

            mBinding.userName.setText(user.nickName);
            mBinding.headerImg.setUserAvatar(user.avatarUrl, user.grade);
            mBinding.toolbar.headerImg.setUserAvatar(user.avatarUrl, user.grade);

            SpannableBuilderExt builderExt = new SpannableBuilderExt();
            // Each counter is a formatted number in white at size 16 followed by its label string.
            builderExt.append(Util.formitCount(user.followers), R.color.evtetro_color_text_ffffff, 16);
            builderExt.append(mContext.getResources().getString(R.string.me_followers));
            mBinding.followersTxt.setText(builderExt.toSpannable());

            builderExt = new SpannableBuilderExt();
            builderExt.append(Util.formitCount(user.fans), R.color.evtetro_color_text_ffffff, 16);
            builderExt.append(mContext.getResources().getString(R.string.me_fans));
            mBinding.fansTxt.setText(builderExt.toSpannable());

            builderExt = new SpannableBuilderExt();
            builderExt.append(Util.formitCount(user.likes), R.color.evtetro_color_text_ffffff, 16);
            builderExt.append(mContext.getResources().getString(R.string.me_likes));
            mBinding.likeTxt.setText(builderExt.toSpannable());

            mBinding.introduceTxt.setText(user.memo);
            mBinding.ipTxt.setText(mContext.getResources().getString(R.string.me_localtion,
                    TextUtils.isEmpty(user.regionName) ? "" : user.regionName));
            // The invite-code entry is shown only when the user's canBindInviteCode is 1.
            mBinding.inviteCode.setVisibility(user.canBindInviteCode == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps on the same view within 1000 ms before routing the click.
        ViewUtil.preventViewMultipleClick(v, 1000);
        if (v.getId() == R.id.login) {
            gotoLogin();
        } else if (v.getId() == R.id.header_img) {
            Navigation.findNavController(v).navigate(R.id.navigation_edit_information);
        } else if (v.getId() == R.id.user_name) {
            Navigation.findNavController(v).navigate(R.id.navigation_edit_information);
        } else if (v.getId() == R.id.followers_txt) {
            Navigation.findNavController(v).navigate(R.id.navigation_follow);
        } else if (v.getId() == R.id.fans_txt) {
            Navigation.findNavController(v).navigate(R.id.navigation_fans);
        } else if (v.getId() == R.id.like_txt) {
            showLikesDialog();
        }else if (v.getId() == R.id.settingicon) {
            // Settings is the only click routed here that checks sign-in first.
            if(!UserInfo.getInstance().isLogin()){
                gotoLogin();
                return;
            }
            Navigation.findNavController(v).navigate(R.id.navigation_setting);
        } else if (v.getId() == R.id.authentication) {
            Navigation.findNavController(v).navigate(R.id.navigation_authentication);
        } else if (v.getId() == R.id.completion) {
            Navigation.findNavController(v).navigate(R.id.navigation_edit_information);
        } else if (v.getId() == R.id.invite_code) {
            showInviteCodeDialog();
        }
    }

    /**
     * The code entered in the dialog is passed straight to the view model to be submitted.
     */
    private void showInviteCodeDialog() {
        AlertUtil.showInviteCodeInputDialog(mContext, (event, data) ->
                mViewModel.apiSetInviteCode(data));
    }

    private void showLikesDialog() {
        AlertUtil.showLikesDialog(mContext, "");
    }
}
