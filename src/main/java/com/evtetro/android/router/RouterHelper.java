/*
 * Configures LHRouter with this app's scheme, host and debug flag. Its HTTP handler only reports
 * whether the URL is non-empty and opens nothing.
 */
package com.evtetro.android.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class RouterHelper {
    public static final String SCHEME = "mpyps";
    public static final String HOST = "router";

    public static void initRouter(Application application, boolean debug) {
        LHRouter.init(SCHEME, HOST, new HttpProtocolHandler() {
            @Override
            public boolean handleHttpUrl(Context context, String url) {
                return !TextUtils.isEmpty(url);
            }
        });
        LHRouter.setDebug(debug);
    }
}
