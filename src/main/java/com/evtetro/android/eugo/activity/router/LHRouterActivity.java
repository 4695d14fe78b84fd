/*
 * Takes an incoming link from the data URI of its launch intent, swaps its scheme for
 * LHRouter.SCHEME, dispatches it, and then finishes itself on every path. SCHEME links on the
 * LHRouter.HOST host go through the router to MAIN or HOME, depending on whether this activity is
 * the root of its task. Other SCHEME links are re-sent as an intent limited to this app's package.
 * Anything else opens MAIN only when nothing lies beneath this activity in its task.
 */
package com.evtetro.android.eugo.activity.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.LHRouter;

/**
 * 路由跳转页面
 */
public class LHRouterActivity extends Activity {
    private static final String TAG = "LHRouter";
    private static final String SCHEME = "mpyps";
    private static final String INVALID_URL = "mpyps://";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            return;
        }
        String sourceUrl = uri.toString();
        Logger.i(TAG, "sourceUrl = " + sourceUrl);
        try {
            // replaceFirst treats SCHEME as a regular expression; SCHEME is plain letters, so it
            // matches literally. For a URI whose scheme is SCHEME, the first match is the leading
            // scheme text, so host, path and query are kept unchanged.
            String routerUrl = sourceUrl.replaceFirst(SCHEME, LHRouter.SCHEME);
            // matchRouter is tested first because matchOtherHost also accepts router-host URIs;
            // reversing the two would send router links down the package-intent branch.
            if (matchRouter(uri)) {
                if (isTaskRoot()) {
                    Logger.i(TAG, "isTaskRoot = true");
                    LHRouter.builder(StartingPager.MODULE_NAME, StartingPager.MAIN.NAME)
                            .query(StartingPager.MAIN.ARG_ROUTER_URL, routerUrl)
                            .query(StartingPager.MAIN.ARG_IS_CROSS_APP, true)
                            .start(this);
                } else {
                    Logger.i(TAG, "isTaskRoot = false");
                    LHRouter.builder(StartingPager.MODULE_NAME, StartingPager.HOME.NAME)
                            .query(StartingPager.HOME.ARG_ROUTER_URL, routerUrl)
                            .query(StartingPager.MAIN.ARG_IS_CROSS_APP, true)
                            .start(this);
                }
            } else if (matchOtherHost(uri)) {
                Logger.i(TAG, "matchOtherHost = true");
                Intent i = new Intent();
                i.setData(Uri.parse(routerUrl));
                i.setPackage(getPackageName());
                startActivity(i);
            } else {
                Logger.i(TAG, "other = true");
                if (isTaskRoot()) {
                    LHRouter.builder(StartingPager.MODULE_NAME, StartingPager.MAIN.NAME)
                            .query(StartingPager.MAIN.ARG_IS_CROSS_APP, true)
                            .start(this);
                }
            }
        } catch (Throwable e) {
            // Any failure while building or starting a route is only logged, and control still
            // reaches finish below.
            Logger.e(TAG, "match url error : " + sourceUrl);
        }
        finish();
    }

    /**
     * 是否路由链接
     * @param url url
     * @return 是否
     */
    public static boolean isRouterUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri != null && SCHEME.equals(uri.getScheme());
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private static boolean matchRouter(Uri uri) {
        return uri != null && SCHEME.equals(uri.getScheme()) && LHRouter.HOST.equals(uri.getHost());
    }

    /**
     * 除LHRouterActivity之外的外链
     * @param uri uri
     * @return 结果
     */
    private static boolean matchOtherHost(Uri uri) {
        // In onCreate this runs only after matchRouter failed, so a true result means a SCHEME
        // link with another host. It rejects a link that is just the scheme followed by :// with
        // nothing after, compared ignoring case.
        return uri != null && SCHEME.equals(uri.getScheme()) && !INVALID_URL.equalsIgnoreCase(uri.toString());
    }

}
