/*
 * Dialog listener where confirm carries a T value and cancel and close carry nothing.
 */
package com.evtetro.android.eugo.callback;

/**
 * 弹窗回调
 */
public interface DialogCallback<T>{
    void onConfirm(T data);
    void onCancel();
    void onClose();
}
