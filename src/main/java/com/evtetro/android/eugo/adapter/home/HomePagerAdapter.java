package com.evtetro.android.eugo.adapter.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtetro.android.eugo.activity.ui.home.NewsColumnFragment;
import com.evtetro.android.eugo.activity.ui.home.NewsFollowFragment;
import com.evtetro.android.eugo.activity.ui.home.NewsRecommendFragment;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;

import java.util.List;

/**
 * Pages of the home screen, one per news column: column "-99" is the Following feed, column "0"
 * the Recommended feed, and any other column the article feed of that channel id. Pages are keyed
 * by column id, so after setNewsColumnList and notifyDataSetChanged a column keeps its fragment
 * wherever it moves.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private static final String COLUMN_FOLLOW = "-99";
    private static final String COLUMN_RECOMMEND = "0";

    private List<NewsColumnsConfigV2> mNewsColumnList;
    private Fragment mCurrentFragment;

    /**
     * The two selection indexes are the home screen's initial choices; the pages do not depend on
     * them.
     */
    public HomePagerAdapter(FragmentManager fm, List<NewsColumnsConfigV2> newsColumnList,
                            int selectedTabIndex, int morePeopleTabSelectedIndex) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mNewsColumnList = newsColumnList;
    }

    public void setNewsColumnList(List<NewsColumnsConfigV2> newsColumnList) {
        mNewsColumnList = newsColumnList;
    }

    /**
     * The page being shown, or null before the first one is.
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NewsColumnsConfigV2 column = mNewsColumnList.get(position);
        if (COLUMN_FOLLOW.equals(column.code)) {
            return NewsFollowFragment.newInstance();
        } else if (COLUMN_RECOMMEND.equals(column.code)) {
            return NewsRecommendFragment.newInstance();
        }
        return NewsColumnFragment.newInstance(column, Long.parseLong(column.code));
    }

    @Override
    public int getCount() {
        return mNewsColumnList == null ? 0 : mNewsColumnList.size();
    }

    @Override
    public long getItemId(int position) {
        return Long.parseLong(mNewsColumnList.get(position).code);
    }

    /**
     * Every page is placed again after a data change; pages of columns still present get their
     * existing fragment back through getItemId.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewsColumnList.get(position).name;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (Fragment) object;
    }
}
