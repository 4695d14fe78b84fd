/*
 * Feeds a ViewPager from two parallel lists: the fragment at a position is that page, and the
 * column at the same position gives its title. The page count comes from the fragment list, so the
 * column list must be at least as long and in the same order. Only the shown page is resumed.
 */
package com.evtetro.android.eugo.activity.ui.me.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;

import java.util.List;

/**
 * Pages of the video tab: one fragment per video column, titled with the column name.
 */
public class VideoTabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<NewsColumnsConfigV2> mColumns;
    private final List<Fragment> mFragments;

    public VideoTabFragmentPagerAdapter(FragmentManager fm, List<NewsColumnsConfigV2> columns, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mColumns = columns;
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
        return mColumns.get(position).name;
    }
}
