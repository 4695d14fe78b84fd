/*
 * Integer codes for the loading, failure and hidden states.
 */
package com.android.ui.ptrlayout;

public interface LoadStatus {
    /**
     * 正在加载中
     */
    int LOADING = 0;
    /**
     * 加载失败
     */
    int FAILURE = 1;
    /**
     * 隐藏
     */
    int HIDE = 2;
}
