/*
 * Removes all WebView cookies through the shared CookieManager, then flushes the change to
 * storage.
 */
package com.galrolor.android.h5;

import android.content.Context;
import android.webkit.CookieManager;

public class H5CookieManager {

    public static void clearAllCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
