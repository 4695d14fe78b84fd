/*
 * Shows a toolbar over a tab strip and a pager of list pages, one page per entry in
 * CollectViewModel's tab and type arrays. The toolbar's right button drives a shared edit mode.
 * Each page reports its item count through an event callback, and a count above zero lets the
 * button toggle the view model's edit flag. Changes to that flag restyle the button and reach the
 * page under the selected tab, and switching tabs turns edit mode off. onCreateView sets the flag
 * to false before subscribing, so the first value observed is false.
 */
package com.evtetro.android.eugo.activity.ui.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.databinding.FragmentCollectBinding;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;

import java.util.ArrayList;

public class CollectFragment extends NewBaseFragment {

    public final static String TAG = "CollectFragment";

    private FragmentCollectBinding mBinding;
    private CollectViewModel mViewModel;
    private ArrayList<Fragment> mFrags = new ArrayList<>();
    private TabFragmentPagerAdapter mPageAdapter;
    private Button mRightBtn;
    /**
     * Set from the latest count a page reported; while false the right button does nothing and is
     * drawn gray.
     */
    private boolean mCanManager = false;
    /**
     * Pages call this with their item count in position: 0 disables managing and 5 enables it. The
     * button is redrawn at once, and a missing edit value counts as not editing.
     */
    private OnEvent mManagerCanClickEvent = (view, position, tag) -> {
        mCanManager = position > 0;
        changeRightBtn(Boolean.TRUE.equals(mViewModel.getmIsEdit().getValue()));
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mViewModel =
                new ViewModelProvider(this).get(CollectViewModel.class);

        mBinding = FragmentCollectBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar();
        initTablayout();
        subscribeUI();

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initToolBar() {
        mBinding.appBar.toolbarTitle.setText(mContext.getResources().
                getString(R.string.collect_title));
        mBinding.appBar.leftImg.setImageResource(com.evtetro.android.base.R.drawable.ic_back_arrow_black_pressed);
        mBinding.appBar.leftImg.setOnClickListener(view -> {
            mContext.onBackPressed();
        });
        mRightBtn = mBinding.appBar.rightBtn;
        mRightBtn.setOnClickListener(view -> {
            if (mCanManager) {
                // The flag holds a value here because initTablayout sets it to false while the
                // view is built.
                mViewModel.setmIsEdit(!mViewModel.getmIsEdit().getValue());
            }
        });
    }

    /**
     * In edit mode the button reads as a confirm action with a black border. Otherwise it reads as
     * manage, yellow when the page has items and gray when it has none. It returns early if called
     * before initToolBar has stored the button.
     */
    private void changeRightBtn(boolean isEdit) {
        if (mRightBtn == null) {
            return;
        }
        mRightBtn.setText(mContext.getResources().
                getString(isEdit ? R.string.confirm : R.string.collect_manage));

        mRightBtn.setBackground(mContext.getResources().
                getDrawable(isEdit ? R.drawable.black_border_radius60 :
                        mCanManager ? R.drawable.yellow_bg_radius60 : R.drawable.gray_bg_radius60, null));
    }

    private void initTablayout() {

        // Starts on the first tab with edit mode off; the selected index is read back below to
        // pick the initial tab.
        mViewModel.setmTabSel(0);
        mViewModel.setmIsEdit(false);

        mFrags.clear();
        // Pages are matched to types by index, so the tab and type arrays need the same length.
        for (int i = 0; i < mViewModel.getmTabs().length; i++) {
            CollectListFragment fragment = CollectListFragment.newInstance(mViewModel.getmType()[i]);
            fragment.setOnEvent(mManagerCanClickEvent);
            mFrags.add(fragment);
        }

        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mViewModel.getmTabs(),
                mFrags);

        mBinding.viewPager.setAdapter(mPageAdapter);
        mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources().getDrawable(R.drawable.tab_indicator));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.getTabAt(mViewModel.getTabSel().getValue()).select();

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab change ends edit mode; the observer in subscribeUI then resets the newly
                // selected page.
                mViewModel.setmIsEdit(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void subscribeUI() {
        // Each change of the edit flag, including the first value delivered on subscribe, restyles
        // the button and switches the page under the selected tab in or out of edit mode. Other
        // pages are not touched.
        mViewModel.getmIsEdit().observe(getViewLifecycleOwner(), isEdit -> {
            changeRightBtn(isEdit);

            if (mPageAdapter != null && (mPageAdapter.getCurrentFragment(mBinding.tabLayout.getSelectedTabPosition()) != null)) {
                Fragment fragment = mPageAdapter.getCurrentFragment(mBinding.tabLayout.getSelectedTabPosition());
                if (fragment instanceof CollectListFragment) {
                    ((CollectListFragment) fragment).refreshStatus(isEdit);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
