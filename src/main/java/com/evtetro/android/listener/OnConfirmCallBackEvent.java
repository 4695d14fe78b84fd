/*
 * Callback with no arguments, called when a confirm click completes.
 */
package com.evtetro.android.listener;

/**
 * 点击完成回调
 */
public interface OnConfirmCallBackEvent {

    void confirmCallBack();
}
