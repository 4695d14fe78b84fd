/*
 * Hosts a screen with a toolbar clear action and a tab bar that pages between article and video
 * record lists. initTablayout builds one child fragment per tab name from the view model: the
 * article list when the matching type is 0, the video list otherwise, and each child gets the same
 * OnEvent. That event makes the toolbar's right button clickable only while the reporting list has
 * records. After a confirmation dialog, the clear action asks the fragment of the selected tab to
 * delete its records.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.databinding.FragmentBrowsingBinding;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;

import java.util.ArrayList;

public class BrowsingFragment extends NewBaseFragment {
    public static final String TAG = "BrowsingFragment";
    private FragmentBrowsingBinding mBinding;
    private BrowsingViewModel mViewModel;

    private TabFragmentPagerAdapter mPageAdapter;

    private ArrayList<Fragment> mFrags = new ArrayList<>();

    /**
     * Receives record counts from the child lists; a count of 0 makes the clear button
     * unclickable. The child that reported last decides the state, which is why the article list
     * reports only when it is visible or resumed.
     */
    private OnEvent mClearCanClickEvent = (view, num, s) -> {
        mBinding.appBar.rightBtn.setClickable(num > 0);
    };


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(BrowsingViewModel.class);
        mBinding = FragmentBrowsingBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // The lambda handles the right-button click, which only opens the confirmation dialog.
        initToolBar(0,
                mContext.getResources().getString(R.string.browsing_title),
                mContext.getResources().getString(R.string.browsing_clear),
                view -> {
                    showClearDialog();
                });

        initTablayout();

        subscribeUI();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 显示清空提示框
     */
    private void showClearDialog() {
        AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.browsing_clear_hint), (v, b, str) -> {
            // The fragment is looked up by the selected tab position, so only the list being
            // viewed is cleared; fragments of any other class are ignored.
            int selPosition = mBinding.tabLayout.getSelectedTabPosition();
            if (mPageAdapter != null && mPageAdapter.getCurrentFragment(selPosition) != null) {
                Fragment currentFragment = mPageAdapter.getCurrentFragment(selPosition);
                if (currentFragment instanceof BrowsingArticleListFragment) {
                    BrowsingArticleListFragment articleListFragment = (BrowsingArticleListFragment) currentFragment;
                    articleListFragment.clearUpData();
                } else if (currentFragment instanceof BrowsingVideoListFragment) {
                    BrowsingVideoListFragment videoListFragment = (BrowsingVideoListFragment) currentFragment;
                    videoListFragment.clearUpData();
                }
            }
        });
    }

    /**
     * 创建 tablayout
     */
    private void initTablayout() {
        // Emptied so that rebuilding the view does not append a second set of child fragments.
        mFrags.clear();
        mViewModel.setmTabSel(0);
        for (int i = 0; i < mViewModel.getmTabs().length; i++) {
            // The type array is read with the same index as the tab names, so it must be at least
            // as long as the tab array.
            if (mViewModel.getmType()[i] == 0) {
                BrowsingArticleListFragment articleListFragment = BrowsingArticleListFragment.newInstance();
                articleListFragment.setOnEvent(mClearCanClickEvent);

                mFrags.add(articleListFragment);
            } else {
                BrowsingVideoListFragment videoListFragment = BrowsingVideoListFragment.newInstance();
                videoListFragment.setOnEvent(mClearCanClickEvent);

                mFrags.add(videoListFragment);
            }
        }

        // Uses the child fragment manager so the pages are tied to this fragment rather than to
        // the activity.
        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mViewModel.getmTabs(), mFrags);

        mBinding.viewPager.setAdapter(mPageAdapter);
        mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources().getDrawable(R.drawable.tab_indicator));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        // Runs after setupWithViewPager, because the tabs exist only once the layout has been
        // filled from the pager adapter.
        mBinding.tabLayout.getTabAt(mViewModel.getTabSel().getValue()).select();
    }


    private void subscribeUI() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
