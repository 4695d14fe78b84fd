package com.evtetro.android.chat.common.interfaceOrImplement;

/**
 * Receives a parsed Resource from EaseChatCenter.parseResource. With hideErrorMsg set, errors are
 * not shown as a toast.
 */
public abstract class OnResourceParseCallback<T> {
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }
}
