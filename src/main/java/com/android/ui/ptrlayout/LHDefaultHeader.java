/*
 * Draws the default pull-to-refresh header and reacts to the HeaderUIHandler callbacks. Reset and
 * prepare put the indicator back to its load state with the pull title, and begin switches it to a
 * loop with the refreshing title. Complete fills it to 100 and may store the current time.
 * Position changes drive the fill percentage only while the status is PREPARE. The last-update
 * line is read from private SharedPreferences under the key given to setLastUpdateTimeKey, and it
 * is hidden when there is no key or no stored time.
 */
package com.android.ui.ptrlayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.ui.ptrlayout.base.HeaderUIHandler;
import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.android.ui.ptrlayout.indicator.LHIndicator;
import com.evtetro.android.ui.databinding.PtrDefaultHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default pull-to-refresh header: the logo fills as the header is pulled out and loops while
 * refreshing; the title tells pull / release / refreshing / done, and the last update time is
 * kept per key in SharedPreferences.
 */
public class LHDefaultHeader extends FrameLayout implements HeaderUIHandler {

    /**
     * Every header instance uses the same preferences file, so two headers given the same key show
     * the same time.
     */
    private static final String SHARED_PREFERENCE_NAME = "lh_ptr_last_update";

    private PtrDefaultHeaderBinding mBinding;
    private LHRefreshIndicator mRefreshIndicator;
    private String mLastUpdateTimeKey;

    public LHDefaultHeader(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        mBinding = PtrDefaultHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mRefreshIndicator = new LHRefreshIndicator(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // The indicator goes in at index 0 of the binding root, ahead of the views that root
        // already holds, centred horizontally.
        mBinding.getRoot().addView(mRefreshIndicator, 0, lp);
        mBinding.ptrClassicHeaderTitleText.setText("下拉刷新");
        // mLastUpdateTimeKey is still null here, so this call hides the last-update line.
        updateLastUpdateTime();
    }

    public void setLastUpdateTimeKey(String key) {
        // A null or empty key is ignored, which leaves any earlier key and the shown time as they
        // were.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mLastUpdateTimeKey = key;
        updateLastUpdateTime();
    }

    /**
     * Uses the object's class name as the key.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Headers tied to objects of the same class therefore share one stored time; the object
        // must not be null.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    @Override
    public void onUIReset(LHFrameLayout frame) {
        mRefreshIndicator.setState(LHRefreshIndicator.STATE_LOAD);
        mBinding.ptrClassicHeaderTitleText.setText("下拉刷新");
        updateLastUpdateTime();
    }

    @Override
    public void onUIRefreshPrepare(LHFrameLayout frame) {
        mRefreshIndicator.setState(LHRefreshIndicator.STATE_LOAD);
        mBinding.ptrClassicHeaderTitleText.setText("下拉刷新");
        updateLastUpdateTime();
    }

    @Override
    public void onUIRefreshBegin(LHFrameLayout frame) {
        mRefreshIndicator.setState(LHRefreshIndicator.STATE_LOOP);
        mBinding.ptrClassicHeaderTitleText.setText("正在刷新...");
    }

    /**
     * needChange: the refresh brought new content, so the update time is recorded.
     */
    @Override
    public void onUIRefreshComplete(LHFrameLayout frame, boolean needChange) {
        mRefreshIndicator.setState(LHRefreshIndicator.STATE_LOAD);
        // The indicator shows full at completion, whatever fraction was last pulled.
        mRefreshIndicator.updateProgress(100);
        mBinding.ptrClassicHeaderTitleText.setText("刷新完成");
        // Nothing is saved when needChange is false or no key is set. A newly saved time is shown
        // only at the next reset or prepare, because those call updateLastUpdateTime.
        if (needChange && !TextUtils.isEmpty(mLastUpdateTimeKey)) {
            getPreferences().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(LHFrameLayout frame, boolean isUnderTouch, byte status, LHIndicator indicator) {
        // Outside PREPARE (loading or complete), the looping or full indicator is left alone.
        if (status != LHFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // Example: a header 100 px tall pulled out 150 px gives a percent of 1.5, which is 150,
        // capped to 100.
        mRefreshIndicator.updateProgress(Math.min(100, (int) (indicator.getCurrentPercent() * 100)));
        // The title changes only while the finger is down, so scroller-driven moves keep the
        // current title.
        if (isUnderTouch) {
            mBinding.ptrClassicHeaderTitleText.setText(indicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }

    private void updateLastUpdateTime() {
        // -1 stands both for no key and for nothing stored under the key.
        long time = TextUtils.isEmpty(mLastUpdateTimeKey) ? -1 : getPreferences().getLong(mLastUpdateTimeKey, -1);
        if (time == -1) {
            mBinding.ptrClassicHeaderLastUpdateText.setVisibility(View.GONE);
        } else {
            // A new formatter is built on each call, in the default locale. It shows month-day
            // hour:minute, with no year.
            String text = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
            mBinding.ptrClassicHeaderLastUpdateText.setText("最后更新: " + text);
            mBinding.ptrClassicHeaderLastUpdateText.setVisibility(View.VISIBLE);
        }
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
