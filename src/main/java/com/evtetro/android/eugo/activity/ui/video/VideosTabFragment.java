/*
 * Shows the top-level video section: a TabLayout over a ViewPager with one VideoListFragment per
 * channel, plus search and new-video buttons. Channel data and the selected tab index live in
 * VideosTabViewModel, which outlives the view. onCreateView requests channels only when none are
 * cached, and subscribeUI rebuilds the tabs whenever the list changes. onDestroy writes the
 * current tab back into the ViewModel so the next view reopens on it. Starting a new video needs a
 * login and then storage permission, asked through the host activity and answered in
 * permissionHandler.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.VideoTabFragmentPagerAdapter;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.databinding.FragmentVideosTabBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class VideosTabFragment extends NewBaseFragment {

    public static final String TAG = "VideosTabFragment";
    private FragmentVideosTabBinding mBinding;

    private VideosTabViewModel mViewModel;
    private ArrayList<Fragment> mFrags = new ArrayList<>();
    private VideoTabFragmentPagerAdapter mPageAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pans rather than resizes the window when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(VideosTabViewModel.class);
        }

        mBinding = FragmentVideosTabBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        mBinding.videoNew.setOnClickListener(mClick);
        mBinding.videoSearch.setOnClickListener(mClick);

        // Skipping the request when tabs are cached keeps a recreated view from reloading
        // channels. An empty or failed load leaves the list empty, so the next view creation asks
        // again.
        if(Util.isEmptyList(mViewModel.getmTabs().getValue()))
        {
            mViewModel.apiGetVideoChannel();
        }
        subscribeUI();
        return mRootView;
    }

    /**
     * Handles the permission answer from the host activity. A what of 0 opens the gallery
     * selection screen. A what of -1 shows a toast and a dialog leading to this app's settings
     * page, where a failing startActivity is caught and printed.
     */
    private Handler permissionHandler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch(message.what){
                case 0:
                    Navigation.findNavController(mBinding.videoNew).navigate(R.id.navigation_video_select);
                    break;
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext,
                            mContext.getResources().getString(R.string.open_first_permission),
                            new OnEvent() {
                                @Override
                                public void callback(View view, int type, Object strVal) {
                                    try {
                                        Intent localIntent = new Intent();
                                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        localIntent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                                        startActivity(localIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener mClick = view -> {
        if (view == mBinding.videoSearch) {
            Navigation.findNavController(view).navigate(R.id.navigation_search);
        } else if (view == mBinding.videoNew) {
            // A user who is not logged in goes to the login route first. Because the result
            // callback there does nothing, they must tap again after logging in.
            if (UserInfo.getInstance().isLogin()) {
                ((BaseActivity) mContext).setPermissinsHandler(permissionHandler);
                ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
            }
            else{
                gotoLogin();
            }
        }
    };


    /**
     * Runs on every tabs update and returns early when there is no data or no view.
     */
    private void initTabLayout() {
        if (Util.isEmptyList(mViewModel.getmTabs().getValue())) {
            return;
        }

        if(mBinding == null || mBinding.tabLayout == null){
            return;
        }

            // mFrags and mPageAdapter belong to the fragment, not the view. They are built once
            // from the first non-empty tab list and reused when the view is recreated, and later
            // lists do not refill mFrags.
            if (Util.isEmptyList(mFrags)) {
                for (int i = 0; i < mViewModel.getmTabs().getValue().size(); i++) {
                    mFrags.add(VideoListFragment.newInstance(mViewModel.getmTabs().getValue().get(i).code));
                }
            }
            if (mPageAdapter == null) {
                mPageAdapter = new VideoTabFragmentPagerAdapter(getChildFragmentManager(),
                        mViewModel.getmTabs().getValue(),mFrags);
            }
            mBinding.viewPager.setAdapter(mPageAdapter);
            // Keeps up to two pages on each side of the current one alive.
            mBinding.viewPager.setOffscreenPageLimit(2);
            mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources().getDrawable(R.drawable.tab_indicator, null));
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

            mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The selection goes into the ViewModel at once. updateTabView then bolds the
                    // new tab, and the unselect callback un-bolds the old one.
                    mViewModel.setmTabSel(tab.getPosition());
                    updateTabView(tab,true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabView(tab,false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        if(mBinding != null && mBinding.tabLayout != null && mViewModel != null){
            try{
                // getTabAt returns null for an index past the last tab, for example the default
                // index 1 when the server sends a single channel. The catch absorbs the resulting
                // exception.
                mBinding.tabLayout.getTabAt(mViewModel.getTabSel()).select();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private void updateTabView(TabLayout.Tab tab, boolean isCurrent){
        // A null tab or a tab without text is left as it is.
        if(tab == null || tab.getText() == null)
            return;
        String name = tab.getText().toString().trim();
        final SpannableString ss = new SpannableString(name);
        // One span covers the whole trimmed name, so "  News " becomes "News" in bold or normal
        // weight.
        ss.setSpan(new StyleSpan(isCurrent ? Typeface.BOLD : Typeface.NORMAL), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(ss);

    }

    private void gotoLogin() {
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (resultCode, data) -> {

                });
    }


    private void subscribeUI(){
        mViewModel.getmTabs().observe(getViewLifecycleOwner(), columns -> initTabLayout());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selected position is read before mBinding is cleared, because the next line drops
        // the reference to the tab layout.
        mViewModel.setmTabSel(mBinding.tabLayout.getSelectedTabPosition());
        mBinding = null;
    }

}
