/*
 * Binds one route method on a router object to the query of a RouteUrl. The constructor reads
 * every parameter's type and @Param settings once. handleQuery then builds the argument array in
 * parameter order: it injects Context and RouterMap parameters, fills missing values from
 * defaults, and converts mismatched values through the converter factories. It finally invokes the
 * method with ReflectUtil.
 */
package com.evtetro.android.router;

import android.content.Context;

import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.annotation.Param;
import com.evtetro.android.router.converter.IConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings("ConstantConditions")
class PathSpec {
    private final Object mRouter;
    private final Method mMethod;
    private final boolean isExport;
    private final PathParam[] pathParams;

    PathSpec(Object router, Method constructorMethod, boolean exported) {
        Class<?>[] parameterTypes = constructorMethod.getParameterTypes();
        Annotation[][] annotations = constructorMethod.getParameterAnnotations();
        pathParams = new PathParam[parameterTypes.length];
        for (int i = 0; i < annotations.length; i ++) {
            PathParam pathParam = new PathParam();
            pathParam.type = parameterTypes[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation.annotationType() == Param.class) {
                    pathParam.name = ((Param) annotation).value();
                    pathParam.require = ((Param) annotation).require();
                    pathParam.defaults = ((Param) annotation).defaults();
                }
            }
            // Context and RouterMap parameters need no @Param because handleQuery injects them.
            // Any other unannotated parameter throws, which rejects the whole method.
            if (pathParam.name == null && !Context.class.isAssignableFrom(pathParam.type)
                    && !RouterMap.class.isAssignableFrom(pathParam.type)) {
                Logger.e("ERROR: path param name is empty : " + (pathParam.type != null ? pathParam.type.getName() : null));
                throw new IllegalStateException("method params must be annotated with @Param");
            }
            pathParams[i] = pathParam;
        }
        mRouter = router;
        mMethod = constructorMethod;
        isExport = exported;
    }

    public boolean handleQuery(Context context, RouterMap queryMap, List<IConverter.Factory> factories) {
        Object[] args = new Object[pathParams.length];
        for (int i = 0; i < pathParams.length; i ++) {
            PathParam pathParam = pathParams[i];

            Object value = queryMap != null ? queryMap.optObject(pathParam.name) : null;
            if (value == null) {
                // A missing value takes the @Param default string, except that the default "null"
                // on a String parameter leaves it null. For example, defaults "0" on an int
                // parameter yields "0" for conversion.
                if (!"null".equals(pathParam.defaults) || pathParam.type != String.class) {
                    value = pathParam.defaults;
                }
            }
            // Injection is decided by type before the query value is looked at. The RouterContext
            // wraps the given context, so a wrapper from startForResult still receives
            // startActivity calls.
            if (Context.class.isAssignableFrom(pathParam.type)) {
                args[i] = new RouterContext(context, queryMap);
            } else if (RouterMap.class.isAssignableFrom(pathParam.type)) {
                args[i] = queryMap;
            } else if (value != null && pathParam.type.isAssignableFrom(value.getClass())) {
                args[i] = value;
            } else if (value != null && value.getClass() != pathParam.type) {
                Logger.d("param need convert from " + value.getClass() + " to " + pathParam.type);
                if (factories != null) {
                    // The first factory that returns a converter wins, and its result is used even
                    // if it is null. With no match, the argument stays null.
                    for (IConverter.Factory factory : factories) {
                        IConverter stringConverter = factory.stringConverter(pathParam.type);
                        if (stringConverter != null) {
                            Logger.d("convert name : " + stringConverter.getClass().getSimpleName());
                            args[i] = stringConverter.convert(value.toString());
                            break;
                        }
                    }
                }
            } else {
                args[i] = value;
            }

            // This check runs after conversion, so a required parameter whose conversion failed
            // stops the call. A null that reaches a primitive parameter makes invoke throw, and
            // ReflectUtil turns that into false.
            if (args[i] == null && pathParam.require) {
                Logger.e("param " + pathParam.name + " is null,require : " + pathParam.require);
                return false;
            }
        }
        return ReflectUtil.invokeMethod(mRouter, mMethod, args);
    }

    public boolean isExport() {
        return isExport;
    }

    private static class PathParam {
        String name;
        Class<?> type;
        String defaults;
        boolean require;
    }
}
