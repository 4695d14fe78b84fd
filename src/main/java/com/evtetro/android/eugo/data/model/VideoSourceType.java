package com.evtetro.android.eugo.data.model;

/**
 * TYPE_ERROR_NOT_SHOW is used both for errors and for formats that cannot be played directly.
 * Ordinals follow declaration order.
 */
public enum VideoSourceType {
    TYPE_URL,//基于URL的点播类型
    TYPE_STS,//基于STS的点播类型
    TYPE_LIVE,//直播类型
    TYPE_ERROR_NOT_SHOW //这种类型代表，错误或者不支持直接播放的（比如音频流，flash流等）
}
