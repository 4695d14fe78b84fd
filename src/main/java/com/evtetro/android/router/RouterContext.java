/*
 * Context wrapper that PathSpec hands to route methods, carrying the route's query map alongside
 * the calling Context.
 */
package com.evtetro.android.router;

import android.content.Context;
import android.content.ContextWrapper;

public class RouterContext extends ContextWrapper {

    private RouterMap mRouterMap;

    public RouterContext(Context base, RouterMap routerMap) {
        super(base);
        mRouterMap = routerMap;
    }

    public RouterMap getRouterMap() {
        return mRouterMap;
    }
}
