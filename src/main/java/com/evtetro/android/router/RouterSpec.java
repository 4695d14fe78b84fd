/*
 * Wraps one object whose class carries @Router. The module name is read from the annotation at
 * construction. On the first getPathMap call it builds a map from path name to PathSpec out of the
 * object's public non-static @Path methods, inherited ones included.
 */
package com.evtetro.android.router;

import com.evtetro.android.router.annotation.Path;
import com.evtetro.android.router.annotation.Router;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class RouterSpec {
    public final static String PATH_DEFAULT = "path_default";

    private final Object mRouter;
    private final String mModuleName;

    private Map<String, PathSpec> mPathMap;

    public RouterSpec(Object router) throws IllegalStateException {
        Class<?> routerSpecCls = router.getClass();
        Router routerSpec = routerSpecCls.getAnnotation(Router.class);
        if (routerSpec == null) {
            throw new IllegalStateException("Class \'" + routerSpecCls.getName() + "' MUST be annotated with @EMRouter");
        }
        mRouter = router;
        mModuleName = routerSpec.value();
    }

    public String getModuleName() {
        return mModuleName;
    }

    public Map<String, PathSpec> getPathMap() {
        ensureResolved();
        return mPathMap;
    }

    private void ensureResolved() {
        // The lock is the class object, so resolution of every RouterSpec is serialized; the
        // RouterStore lookup below may resolve other routers and re-enter this lock, which Java
        // monitors allow.
        synchronized (RouterSpec.class) {
        if (mPathMap == null) {
            mPathMap = new HashMap<>();
            Method[] methods = mRouter.getClass().getMethods();
            for (Method method : methods) {
                if (Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Path pathSpec = method.getAnnotation(Path.class);
                if (pathSpec == null) {
                    continue;
                }
                //定义为空,默认为PATH_DEFAULT
                String target = pathSpec.value();
                if (target == null || target.isEmpty()) target = PATH_DEFAULT;
                // A path clashes if this object already defined it, or if a router in RouterStore
                // for the same module already resolves it.
                if (mPathMap.get(target) != null || RouterStore.getInstance().getPathSpec(mModuleName, target) != null) {
                    throw new IllegalStateException("can not define duplicate path module : " + mModuleName + " target : " + target);
                }
                boolean export = pathSpec.export();
                try {
                    mPathMap.put(target, new PathSpec(mRouter, method, export));
                } catch (Exception e) {
                    // Outside debug mode a PathSpec that fails to build is printed and its path
                    // stays out of the map for good, since the map is built only once.
                    e.printStackTrace();
                    //如果是在debug模式下,直接抛出异常
                    if (LHRouter.sDebug) throw e;
                }
            }
        }
        }
    }
}
