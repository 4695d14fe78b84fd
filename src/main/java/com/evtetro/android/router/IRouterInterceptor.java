package com.evtetro.android.router;

import android.content.Context;

/**
 * Interceptors run in list order, and each one gets the result of the one before it. Returning
 * null stops the route, and start then returns false.
 */
public interface IRouterInterceptor {
    /**
     * 拦截路由
     *
     * @param context 上下文
     * @param url     当前路由Url
     * @return 返回拦截后的RouterUrl
     */
    RouteUrl intercept(Context context, RouteUrl url);
}
