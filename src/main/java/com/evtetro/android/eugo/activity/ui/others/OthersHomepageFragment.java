/*
 * Shows another member's profile page: a collapsing header filled from the view model's user info,
 * a pull-to-refresh container, and a tab pager whose tabs list that member's articles or videos.
 * onCreateView gives the view model the "userId" argument before initView builds the tabs, because
 * initTablayout passes that id to every tab fragment; initData then requests the user info, and
 * subscribeUI binds each result to the header texts and follow buttons. A refresh reloads the user
 * info and the selected tab's list. Follow, message and share clicks need a logged-in user and
 * otherwise open the login screen.
 */
package com.evtetro.android.eugo.activity.ui.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.android.ui.ptrlayout.DefaultRefreshHandler;
import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentOthersHomepageBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.SpannableBuilderExt;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.HomeAppBarFlingBehavior;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.MeasureUtils;
import com.evtetro.android.utils.ToastUtil;

import java.util.ArrayList;

public class OthersHomepageFragment extends NewBaseFragment implements View.OnClickListener {
    private static final String TAG = OthersHomepageFragment.class.getSimpleName();

    private OthersHomePageViewModel mViewModel;
    private FragmentOthersHomepageBinding mBinding;
    private View rootView;
    private TabFragmentPagerAdapter mPageAdapter;
    private ArrayList<Fragment> mFrags = new ArrayList<>();
    /**
     * Collapse distance of the app bar, clamped to 0..660 pixels by the offset listener and used
     * to derive the header fades.
     */
    private int mScrollY = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(OthersHomePageViewModel.class);
        mBinding = FragmentOthersHomepageBinding.inflate(inflater, container, false);
        rootView = mBinding.getRoot();

        // -1 is kept when there are no arguments or no "userId" key, and it is passed on to the
        // view model unchanged.
        long id = -1;
        if (getArguments() != null) {
            id = getArguments().getLong("userId", -1);
        }
        mViewModel.setmOtherMemberId(id);
        initView();
        initData();

        subscribeUI();
        return rootView;
    }

    private void initData() {
        mViewModel.apiGetUserInfo();
    }

    private void initView() {
        // Resets the stored tab to 0 so initTablayout always selects the first tab when the view
        // is built.
        mViewModel.setmTabSel(0);

        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // lastScrollY holds the previous absolute offset; h is the offset range in pixels over
            // which the header elements fade.
            private int lastScrollY = 0;
            private int h = 660;
            // Masking with 0xffffff drops the alpha byte of white, so the app bar background set
            // below stays fully transparent.
            private int color_2 = ContextCompat.getColor(mContext, R.color.white) & 0xffffff;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int ctScrollY = Math.abs(verticalOffset);

                // Fading only runs while the previous offset was below h. For example, offset -330
                // gives mScrollY 330, so the toolbar follow buttons get alpha 0.5 and topFl gets
                // 0.5.
                if (lastScrollY < h) {
                    ctScrollY = Math.min(h, ctScrollY);
                    mScrollY = ctScrollY > h ? h : ctScrollY;
                    float alpha = Math.min(1, (float) mScrollY / h);
                    float topAlpha = 1 - Math.max(0, (float) mScrollY / h);
                    // The toolbar avatar reaches full opacity once the collapse reaches 87dp.
                    float imgAlpha = Math.min(1, mScrollY / MeasureUtils.dp2px(mContext, 87));

                    mBinding.appBar.setBackgroundColor(color_2);
                    mBinding.topFl.setAlpha(topAlpha);
                    mBinding.toolbar.btnFollowing.setAlpha(alpha);
                    mBinding.toolbar.btnFollow.setAlpha(alpha);
                    mBinding.toolbar.headerImg.setAlpha(imgAlpha);
                }

                lastScrollY = ctScrollY;

                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0),
                // so a downward drag on a collapsed header scrolls it instead of refreshing.
                mBinding.ptrFrameLayout.setEnabled(lastScrollY == 0);
            }
        });

        initTablayout();

        // 下拉刷新
        mBinding.ptrFrameLayout.setLastUpdateTimeKey(getClass().getName());
        // Stops horizontal pager swipes from starting a refresh.
        mBinding.ptrFrameLayout.disableWhenHorizontalMove(true);
        mBinding.ptrFrameLayout.setLoadMoreEnabled(false);
        mBinding.ptrFrameLayout.setEnabled(true);
        mBinding.ptrFrameLayout.setRefreshHandler(new DefaultRefreshHandler() {

            @Override
            public void onRefreshBegin(LHFrameLayout frame) {
                doRefresh();
            }
        });
        mBinding.userName.setOnClickListener(this);
        mBinding.followersTxt.setOnClickListener(this);
        mBinding.fansTxt.setOnClickListener(this);
        mBinding.likeTxt.setOnClickListener(this);
        mBinding.toolbar.ivBack.setOnClickListener(this);
        mBinding.toolbar.shareImg.setOnClickListener(this);
        mBinding.toolbar.btnFollow.setOnClickListener(this);
        mBinding.toolbar.btnFollowing.setOnClickListener(this);
        mBinding.follow.setOnClickListener(this);
        mBinding.following.setOnClickListener(this);
        mBinding.message.setOnClickListener(this);

    }

    private void setScrollInteraction() {
        AppBarLayout appBarLayout = mBinding.appBar;
        HomeAppBarFlingBehavior behavior = (HomeAppBarFlingBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // 监听AppBarLayout的滚动
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {

        });
    }

    /**
     * Called by the pull-to-refresh handler; it reloads the header and asks only the visible tab
     * to reload its list.
     */
    public void doRefresh() {
        Logger.d(TAG, "doRefresh...");
        mViewModel.apiGetUserInfo();
        // The adapter lookup may return null or another type; the instanceof checks then simply
        // skip the list refresh.
        Fragment fragment = mPageAdapter.getCurrentFragment(mBinding.tabLayout.getSelectedTabPosition());
        if (fragment instanceof OthersHomepageArticleFragment) {
            ((OthersHomepageArticleFragment) fragment).doRefresh();
        }
        if (fragment instanceof OthersHomepageVideoFragment) {
            ((OthersHomepageVideoFragment) fragment).doRefresh();
        }
    }

    private void initTablayout() {
        // Clearing first keeps a rebuild from duplicating tabs. getmTabs and getmType are read as
        // parallel arrays: type 0 creates an article list, any other value a video list. Each is
        // built with pull refresh off because this page's container handles refresh.
        mFrags.clear();
        for (int i = 0; i < mViewModel.getmTabs().length; i++) {
            if (mViewModel.getmType()[i] == 0) {
                mFrags.add(OthersHomepageArticleFragment.newInstance(false, mViewModel.getmOtherMemberId()));
            } else {
                mFrags.add(OthersHomepageVideoFragment.newInstance(false, mViewModel.getmOtherMemberId()));
            }
        }
        // Uses the child fragment manager so the tab fragments belong to this fragment rather than
        // the activity.
        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mViewModel.getmTabs(), mFrags);

        mBinding.viewPager.setAdapter(mPageAdapter);
        mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources().getDrawable(R.drawable.tab_indicator));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // 获取上次的Tab位置
        mBinding.tabLayout.getTabAt(mViewModel.getTabSel()).select();
    }

    private void subscribeUI() {
        mViewModel.getmUserInfo().observe(getViewLifecycleOwner(), user -> {
            // Stops the refresh indicator before the null check, so it also ends when a request
            // yields no user.
            mBinding.ptrFrameLayout.refreshComplete();
            if (user == null) {
                return;
            }
            mBinding.headerImg.setUserAvatar(user.avatarUrl, user.grade);
            mBinding.toolbar.headerImg.setUserAvatar(user.avatarUrl, user.grade);
            mBinding.userName.setText(user.nickName);

            SpannableBuilderExt builder = new SpannableBuilderExt();
            // Each counter is the formatted count in white at size 16, followed by its label.
            builder.append(Util.formitCount(user.followers), R.color.evtetro_color_text_ffffff, 16);
            builder.append(mContext.getResources().getString(R.string.me_followers));
            mBinding.followersTxt.setText(builder.toSpannable());

            builder = new SpannableBuilderExt();
            builder.append(Util.formitCount(user.fans), R.color.evtetro_color_text_ffffff, 16);
            builder.append(mContext.getResources().getString(R.string.me_fans));
            mBinding.fansTxt.setText(builder.toSpannable());

            builder = new SpannableBuilderExt();
            builder.append(Util.formitCount(user.likes), R.color.evtetro_color_text_ffffff, 16);
            builder.append(mContext.getResources().getString(R.string.me_likes));
            mBinding.likeTxt.setText(builder.toSpannable());

            mBinding.introduceTxt.setText(user.memo);
            // A null or empty region is formatted as an empty string.
            String regionName = TextUtils.isEmpty(user.regionName) ? "" : user.regionName;
            mBinding.ipTxt.setText(mContext.getResources().getString(R.string.me_localtion, regionName));
            buildFollow();
        });
    }

    private void buildFollow() {
        if (mViewModel.getmUserInfo().getValue() == null) return;
        // A followStatus of 0 or 1 shows the two "following" buttons and hides the two "follow"
        // buttons; any other value does the reverse, keeping the header and toolbar pairs in step.
        boolean isHide = (mViewModel.getmUserInfo().getValue().followStatus == 0 || mViewModel.getmUserInfo().getValue().followStatus == 1);

        mBinding.toolbar.btnFollow.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mBinding.follow.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mBinding.toolbar.btnFollowing.setVisibility(isHide ? View.VISIBLE : View.GONE);
        mBinding.following.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }

    private void gotoLogin() {
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (resultCode, data) -> {

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user info on every resume while logged in. On the first resume this repeats the
        // request made in onCreateView.
        if (UserInfo.getInstance().isLogin()) {
            mViewModel.apiGetUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are tied to the view lifecycle, so they stop before the binding is dropped
        // here.
        mBinding = null;
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until the user info has loaded.
        if (mViewModel.getmUserInfo() == null || mViewModel.getmUserInfo().getValue() == null) return;
        // Blocks repeated clicks on the same view for 1000 ms.
        ViewUtil.preventViewMultipleClick(v, 1000);
        if (v == mBinding.followersTxt) {
            Navigation.findNavController(v).navigate(R.id.navigation_follow);
        } else if (v == mBinding.fansTxt) {
            Navigation.findNavController(v).navigate(R.id.navigation_fans);
        } else if (v == mBinding.likeTxt) {
            showLikesDialog();
        } else if (v == mBinding.follow || v == mBinding.toolbar.btnFollow || v == mBinding.following || v == mBinding.toolbar.btnFollowing) {
            if (UserInfo.getInstance().isLogin()) {
                // All four follow buttons run the same action; its callback recomputes the button
                // visibility from the view model's user info.
                mViewModel.apiFollowAction((mView, type, param) -> {
                    buildFollow();
                });
            } else {
                gotoLogin();
            }
        } else if (v == mBinding.message) {
            if (UserInfo.getInstance().isLogin()) {
                if (mViewModel.getmUserInfo().getValue() == null) return;
                // Compares IM user names so a member cannot open a chat with themselves; a toast
                // is shown instead.
                if (mViewModel.getmUserInfo().getValue().imUsername.equals(UserInfo.getInstance().getmUser().imUsername)) {
                    ToastUtil.sToastUtil
                            .longDuration(mContext,
                                    mContext.getResources().getString(R.string.em_error_myself))
                            .show();
                    return;
                }

                // Opens the chat with the other member's IM user name as the conversation id and
                // chatType 1.
                LHRouter.builder("launcher", "chatroomactivity")
                        .query("conversationId", mViewModel.getmUserInfo().getValue().imUsername)
                        .query("isCrossApp", true)
                        .query("chatType", 1)
                        .start(mContext);

            } else {
                gotoLogin();
            }
        } else if (v == mBinding.toolbar.shareImg) {
            if (UserInfo.getInstance().isLogin()) {
                // The share icon opens the blacklist confirmation rather than a share sheet.
                showBlacklistDialog();
            } else {
                gotoLogin();
            }
        } else if (v == mBinding.toolbar.ivBack) {
            onBackEvent();
        }
    }

    private void showBlacklistDialog() {
        AlertUtil.showHintDialog(mContext,
                mContext.getResources().getString(R.string.homepage_blacklist),
                new OnEvent() {
                    @Override
                    public void callback(View v, int type, Object param) {
                        // After the member confirms, the page is left only once apiBlack reports
                        // back through its callback.
                        mViewModel.apiBlack(new OnEvent() {
                            @Override
                            public void callback(View v, int type, Object param) {
                                onBackEvent();
                            }
                        });
                    }
                });

    }

    private void showLikesDialog() {
    }
}
