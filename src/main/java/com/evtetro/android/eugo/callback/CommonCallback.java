/*
 * Single-method generic callback that hands one result of type T to the caller.
 */
package com.evtetro.android.eugo.callback;

/**
 * 通用回调
 */
public interface CommonCallback<T>{
    void onCallback(T data);
}
