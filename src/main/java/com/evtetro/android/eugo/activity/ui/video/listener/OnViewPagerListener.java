package com.evtetro.android.eugo.activity.ui.video.listener;

import android.view.View;

/**
 * Page events for the video list; itemView is the root view of that page.
 */
public interface OnViewPagerListener {
    /**
     * 暂停和播放
     */
    void onPageSelected(int pos, boolean isBottom, View itemView);

    /**
     * 视频加载完成事件
     */
    void onInitComplete();

    /**
     * 释放
     * @param isNext 是向下滑动，还是往上滑
     * @param position
     * @param itemView
     */
    void onPageRelease(boolean isNext, int position, View itemView);
}
