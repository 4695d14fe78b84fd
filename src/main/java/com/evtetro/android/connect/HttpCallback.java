/*
 * Callback pair for an HTTP call: the result string, or the exception raised.
 */
package com.evtetro.android.connect;

public interface HttpCallback {
    void success(String result);

    void exception(Exception e);
}
