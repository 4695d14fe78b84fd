package com.evtetro.android.eugo.activity.ui.me.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtetro.android.base.BaseApplication;

import java.util.List;

/**
 * Pages over a fixed list of fragments, titled by string resource ids. Only the shown page is
 * resumed, so a page that checks its data in onResume (the search tabs) does so when selected.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final int[] mTitles;
    private final List<Fragment> mFragments;
    private final SparseArray<Fragment> mShownFragments = new SparseArray<>();

    public TabFragmentPagerAdapter(FragmentManager fm, int[] titles, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return BaseApplication.getContext().getString(mTitles[position]);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mShownFragments.put(position, fragment);
        return fragment;
    }

    /**
     * The fragment the pager holds at position (after a restore it may not be the one in the
     * list), or null if that page has not been created.
     */
    public Fragment getCurrentFragment(int position) {
        return mShownFragments.get(position);
    }
}
