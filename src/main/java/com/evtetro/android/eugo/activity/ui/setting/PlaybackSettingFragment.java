/*
 * Lets the user choose one of three playback modes, stored through CacheUtil. Tapping a row saves
 * its mode and then redraws the three checkboxes from the stored value, so exactly one box
 * reflects the saved choice.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentPlaybackSettingBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.fragment.NewBaseFragment;

public class PlaybackSettingFragment extends NewBaseFragment {
    private FragmentPlaybackSettingBinding mBinding;

    /**
     * Holds a copy of the cached setting and is refreshed after every write.
     */
    private int mPlayType;
    private static final int PLAYBACK_TYPE_DOUBLE = 0;
    private static final int PLAYBACK_TYPE_WIFI = 1;
    private static final int PLAYBACK_TYPE_NONE = 2;


    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPlaybackSettingBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.playback_title), "", null);
        initView();

        // If the cache returns a value outside 0 to 2, buildSelect leaves all three boxes
        // unchecked.
        mPlayType = CacheUtil.getPlaybackSetting();
        buildSelect();
        return mRootView;
    }

    private void initView() {
        mBinding.llDouble.setOnClickListener((v) -> {
            // The literals 0, 1 and 2 passed by these handlers must match the PLAYBACK_TYPE
            // constants used in buildSelect.
            buildCheckedType(0);
        });

        mBinding.llWifi.setOnClickListener((v) -> {
            buildCheckedType(1);
        });

        mBinding.llNone.setOnClickListener((v) -> {
            buildCheckedType(2);
        });
    }

    private void buildSelect() {
        mBinding.cbDouble.setChecked(mPlayType == PLAYBACK_TYPE_DOUBLE);
        mBinding.cbWifi.setChecked(mPlayType == PLAYBACK_TYPE_WIFI);
        mBinding.cbNone.setChecked(mPlayType == PLAYBACK_TYPE_NONE);
    }

    private void buildCheckedType(int type) {
        CacheUtil.setPlaybackSetting(type);
        // Reading the value back instead of using type makes the checkboxes show what the cache
        // actually holds.
        mPlayType = CacheUtil.getPlaybackSetting();
        buildSelect();
    }
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
