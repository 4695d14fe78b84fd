// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate;

/**
 * Stand-in for the Hyphenate SDK's callback that returns a value.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
