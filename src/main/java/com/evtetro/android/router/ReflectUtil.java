/*
 * Invokes a route method reflectively. A null or non-Boolean result counts as success, a Boolean
 * is returned as it is, and any exception is logged and gives false.
 */
package com.evtetro.android.router;

import com.evtetro.android.ext.log.Logger;

import java.lang.reflect.Method;

class ReflectUtil {
    public static boolean invokeMethod(Object router, Method method, Object... args) {
        try {
            Object result = method.invoke(router, args);
            return result == null || !(result instanceof Boolean) || (Boolean) result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("invoke router method error", e.toString());
        }
        return false;
    }
}
