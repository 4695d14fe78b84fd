/*
 * Keeps a process-wide registry of router objects grouped by module name in registration order,
 * and answers path lookups by asking each router of a module for its lazily resolved path map.
 */
package com.evtetro.android.router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RouterStore {
    private Map<String, List<RouterSpec>> mRouters = new HashMap<>();

    public static RouterStore getInstance() {
        return InstanceHolder.sInstance;
    }

    private RouterStore() {
    }

    /**
     * The RouterSpec is built before taking the lock, so an unannotated router throws
     * IllegalStateException and is never stored; the same object registered twice is kept twice.
     */
    public void register(Object router) {
        RouterSpec routerSpec = new RouterSpec(router);
        String moduleName = routerSpec.getModuleName();

        synchronized (mRouters) {
            List<RouterSpec> routers = mRouters.get(moduleName);
            if (routers == null) {
                routers = new ArrayList<>(1);
                mRouters.put(moduleName, routers);
            }

            routers.add(routerSpec);
        }
    }

    public List<RouterSpec> getRouterSpecs(String module) {
        synchronized (mRouters) {
            List<RouterSpec> routers = mRouters.get(module);
            // Returns a copy so callers can iterate without the lock while other threads register.
            return routers == null ? null : new ArrayList<>(routers);
        }
    }

    /**
     * Returns the first router, in registration order, that defines the target. A null or empty
     * target means PATH_DEFAULT, and an unknown module gives null.
     */
    public PathSpec getPathSpec(String module, String target) {
        List<RouterSpec> routers = getRouterSpecs(module);
        if (routers == null) return null;
        if (target == null || target.isEmpty()) target = RouterSpec.PATH_DEFAULT;
        for (RouterSpec router : routers) {
            // The first call for a router resolves its paths here, and can throw
            // IllegalStateException on a duplicate path.
            Map<String, PathSpec> pathMap = router.getPathMap();
            if (pathMap != null && pathMap.containsKey(target)) {
                return pathMap.get(target);
            }
        }

        return null;
    }

    private static class InstanceHolder {
        static volatile RouterStore sInstance = new RouterStore();
    }
}
