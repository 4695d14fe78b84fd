/*
 * Entry point of the router. The static settings (scheme, host, HTTP handler and interceptor list)
 * are shared by every route. Each Builder collects one target URL plus extra converter factories,
 * and each start call builds a fresh LHRouter from it. start first passes the RouteUrl through the
 * interceptors in list order. It then hands http and https URLs to the configured handler, or
 * finds the registered PathSpec for a router URL, which converts the query and invokes the route
 * method. The startForResult variants wrap the caller in a RouterContextWrapper so that a route
 * method's startActivity becomes startActivityForResult.
 */
package com.evtetro.android.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.converter.GsonConvertFactory;
import com.evtetro.android.router.converter.IConverter;
import com.evtetro.android.router.converter.PrimitiveConvertFactory;
import com.evtetro.android.router.helper.IStartActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

public class LHRouter {
    /**
     * These are defaults until init replaces them. isRouterUrl and RouteUrl.isRouterProtocol read
     * them at call time, but Builder(module, path) copies them when it is constructed, so a
     * Builder made before init keeps the old pair.
     */
    public static String SCHEME = "evtetro";
    public static String HOST = "router";

    public static boolean sDebug;

    private static List<IRouterInterceptor> sInterceptors;
    private static HttpProtocolHandler sHttpProtocolHandler;

    private List<IConverter.Factory> convertFactories = new ArrayList<>();

    private RouteUrl routeUrl;

    /**
     * 初始化路由配置
     *
     * @param scheme              注解上的完整url格式为：[scheme]://[host]/[module]/[path]
     * @param host                注解上的完整url格式为：[scheme]://[host]/[module]/[path]
     * @param httpProtocolHandler 处理Http协议的接口定义
     */
    public static void init(String scheme, String host, HttpProtocolHandler httpProtocolHandler) {
        SCHEME = scheme;
        HOST = host;
        // With a null handler, start skips the HTTP branch. An http URL then falls to the
        // router-protocol check, which needs SCHEME as its scheme, so start normally returns
        // false.
        sHttpProtocolHandler = httpProtocolHandler;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * 判断url是不是路由协议
     */
    public static boolean isRouterUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(url);
                return uri != null && SCHEME.equals(uri.getScheme()) && HOST.equals(uri.getHost());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 新建{@link LHRouter.Builder}
     *
     * @param module @Router中的module段
     * @param path   @Router中的path段
     */
    public static Builder builder(String module, String path) {
        return new Builder(module, path);
    }

    /**
     * 新建{@link LHRouter.Builder}
     *
     * @param url 路由协议url
     */
    public static Builder builder(String url) {
        return new Builder(url);
    }

    /**
     * 注册@Router注解的方法
     *
     * @param router 包含@Router注解方法的Class
     */
    public static void register(Object router) throws IllegalStateException {
        RouterStore.getInstance().register(router);
    }

    /**
     * 新增拦截器，在拦截列表最后增加
     *
     * @param interceptor {@link IRouterInterceptor}
     */
    public static void addInterceptor(IRouterInterceptor interceptor) {
        addInterceptor(-1, interceptor);
    }

    /**
     * 获取所有的拦截器
     */
    public static List<IRouterInterceptor> getInterceptors() {
        // Returns the live list itself, or null before any interceptor was added, so edits made
        // through it change routing.
        return sInterceptors;
    }

    /**
     * 往拦截器链中新增拦截器，index < 0或者已加入拦截器中，自动加到最后
     *
     * @param index       如果-1，就尾部
     * @param interceptor {@link IRouterInterceptor}
     */
    public static void addInterceptor(int index, IRouterInterceptor interceptor) {
        if (sInterceptors == null) {
            sInterceptors = new ArrayList<>();
        }

        // An interceptor that is already present goes to the end, so it ends up listed and run
        // twice: [A, B] plus addInterceptor(0, A) gives [A, B, A]. An index above the list size
        // makes ArrayList.add throw IndexOutOfBoundsException.
        if (index < 0 || sInterceptors.contains(interceptor)) {
            sInterceptors.add(interceptor);
        } else {
            sInterceptors.add(index, interceptor);
        }
    }

    /**
     * 移除拦截器
     *
     * @param interceptor {@link IRouterInterceptor}
     */
    public static void removeInterceptor(IRouterInterceptor interceptor) {
        if (sInterceptors != null && sInterceptors.contains(interceptor)) {
            // Only the first occurrence is removed, so an interceptor that was added twice stays
            // in the chain once.
            sInterceptors.remove(interceptor);
        }
    }

    private LHRouter(Builder builder) {
        routeUrl = builder.routeUrl;
        // Primitive conversion is tried first and Gson last, with the Builder's factories in
        // between, in the order they were added. PathSpec uses the first factory that offers a
        // converter, so a custom factory can take types that Gson would otherwise handle.
        convertFactories.add(PrimitiveConvertFactory.INSTANCE);
        if (builder.convertFactories != null) {
            convertFactories.addAll(builder.convertFactories);
        }
        convertFactories.add(GsonConvertFactory.INSTANCE);
    }

    /**
     * 启动
     *
     * @param context  当前Activity或者Fragment的Context
     * @param external 是否是外部触发
     */
    public boolean start(Context context, boolean external) {
        if (routeUrl == null) {
            return false;
        }

        // 如果配置了拦截器列表，则会一个个遍历执行
        if (sInterceptors != null) {
            for (IRouterInterceptor interceptor : sInterceptors) {
                // 拦截器的实现决定最后返回的routerUrl是什么，如果返回空，就直接拦截，不作处理
                routeUrl = interceptor.intercept(context, routeUrl);
                if (routeUrl == null) {
                    return false;
                }
            }
        }

        // 是否是http/https协议
        if (routeUrl.isHttpProtocol() && sHttpProtocolHandler != null) {
            return sHttpProtocolHandler.handleHttpUrl(context, routeUrl.getUrl());
        } else if (routeUrl.isRouterProtocol()) {
            if (external && routeUrl.isIllegal()) {
                // 已通过外部触发被被拦截
                return false;
            }

            PathSpec pathSpec = RouterStore.getInstance().getPathSpec(routeUrl.getModule(), routeUrl.getPath());
            if (pathSpec != null) {
                // Internal starts can reach any registered path, but external starts reach only
                // exported ones. A false from handleQuery is returned directly, without the logs
                // below.
                if (!external || pathSpec.isExport()) {
                    return pathSpec.handleQuery(context, routeUrl.getQueryMap(), convertFactories);
                }
            }

            if (pathSpec == null) {
                Logger.e("can't find path spec satisfied [module] : " + routeUrl.getModule()
                        + " [path] : " + routeUrl.getPath());
            } else {
                Logger.e("router url is not export : " + routeUrl.getUrl());
            }
        }

        // This is also the result for URLs that are neither handled HTTP nor router protocol, such
        // as another scheme, and those are not logged.
        return false;
    }

    /**
     * 当target为Context的时候执行，并期望得到startActivityForResult的结果
     *
     * @param activity    当前Activity
     * @param requestCode startActivityForResult方法的requestCode
     * @see Activity#startActivityForResult(android.content.Intent, int)
     */
    public boolean startForResult(FragmentActivity activity, int requestCode) {
        // The request code travels inside the wrapper. The route method must call startActivity on
        // the Context that PathSpec passes it for the for-result launch to happen.
        return start(new RouterContextWrapper.ActivityWrapper(activity, requestCode), false);
    }

    /**
     * 当target为Fragment的时候执行，并期望得到startActivityForResult的结果
     *
     * @param fragment    当前Activity
     * @param requestCode startActivityForResult方法的requestCode
     * @see Fragment#startActivityForResult(android.content.Intent, int)
     */
    public boolean startForResult(Fragment fragment, int requestCode) {
        return start(new RouterContextWrapper.FragmentWrapper(fragment, requestCode), false);
    }

    /**
     * 当target为Activity的时候执行，并期望得到startActivityForResult的结果
     *
     * @param activity               当前Activity
     * @param startActivityResultCallback Activity返回的回调监听
     */
    public boolean startForResult(FragmentActivity activity, IStartActivityResultCallback startActivityResultCallback) {
        // Once a callback is set, the wrapper goes through StartActivityForResultHelper and does
        // not use the request code -1. The callback is set before start because the route method
        // runs inside start and may launch an activity there.
        RouterContextWrapper.ActivityWrapper contextWrapper = new RouterContextWrapper.ActivityWrapper(activity, -1);
        contextWrapper.setStartActivityResultCallback(startActivityResultCallback);
        return start(contextWrapper, false);
    }

    /**
     * 当target为Fragment的时候执行，并期望得到startActivityForResult的结果
     *
     * @param fragment               当前Fragment
     * @param startActivityResultCallback Activity返回的回调监听
     */
    public boolean startForResult(Fragment fragment, IStartActivityResultCallback startActivityResultCallback) {
        RouterContextWrapper.FragmentWrapper contextWrapper = new RouterContextWrapper.FragmentWrapper(fragment, -1);
        contextWrapper.setStartActivityResultCallback(startActivityResultCallback);
        return start(contextWrapper, false);
    }

    /**
     * Mutable holder for one route. Every start or startForResult call builds a new RouteUrl and
     * LHRouter from its current fields, so later query or url calls affect the next start.
     */
    public static class Builder {
        RouteUrl.Builder routeUrlBuilder;
        RouteUrl routeUrl;
        List<IConverter.Factory> convertFactories;

        /**
         * @param module @Router中的module段
         * @param path   @Router中的path段
         */
        public Builder(String module, String path) {
            routeUrlBuilder = new RouteUrl.Builder();
            routeUrlBuilder.module(module);
            routeUrlBuilder.path(path);
            routeUrlBuilder.scheme(SCHEME);
            routeUrlBuilder.host(HOST);
        }

        /**
         * @param url 路由协议url
         */
        public Builder(String url) {
            routeUrlBuilder = new RouteUrl.Builder();
            routeUrlBuilder.parse(url);
        }

        /**
         * 设置查询参数
         * {@link RouteUrl.Builder#query(String, Object)}
         */
        public Builder query(String key, Object value) {
            routeUrlBuilder.query(key, value);
            return this;
        }

        /**
         * 设置url
         * {@link RouteUrl.Builder#parse(String)}
         */
        public Builder url(String url) {
            routeUrlBuilder.parse(url);
            return this;
        }

        public Builder addConvertFactory(IConverter.Factory factory) {
            if (convertFactories == null) {
                convertFactories = new ArrayList<>();
            }
            convertFactories.add(factory);
            return this;
        }

        LHRouter build() {
            routeUrl = routeUrlBuilder.build();
            return new LHRouter(this);
        }

        /**
         * 直接执行Context方法
         */
        public boolean start(Context context) {
            // This counts as an internal start, so non-exported paths are reachable.
            return start(context, false);
        }

        /**
         * 直接执行Context方法
         *
         * @param context  上下文Context
         * @param external 是否是通过外部触发
         */
        public boolean start(Context context, boolean external) {
            return build().start(context, external);
        }

        /**
         * 当target为Context的时候执行，并期望得到startActivityForResult的结果
         *
         * @param activity    当前Activity
         * @param requestCode startActivityForResult方法的requestCode
         * @see Activity#startActivityForResult(android.content.Intent, int)
         */
        public boolean startForResult(FragmentActivity activity, int requestCode) {
            return build().startForResult(activity, requestCode);
        }

        /**
         * 当target为Activity的时候执行，并期望得到startActivityForResult的结果
         *
         * @param activity               当前Activity
         * @param startActivityResultCallback Activity返回的回调监听
         */
        public boolean startForResult(FragmentActivity activity, IStartActivityResultCallback startActivityResultCallback) {
            return build().startForResult(activity, startActivityResultCallback);
        }

        /**
         * 当target为Fragment的时候执行，并期望得到startActivityForResult的结果
         *
         * @param fragment    当前Activity
         * @param requestCode startActivityForResult方法的requestCode
         * @see Fragment#startActivityForResult(android.content.Intent, int)
         */
        public boolean startForResult(Fragment fragment, int requestCode) {
            return build().startForResult(fragment, requestCode);
        }

        /**
         * 当target为Fragment的时候执行，并期望得到startActivityForResult的结果
         *
         * @param fragment               当前Fragment
         * @param startActivityResultCallback Activity返回的回调监听
         */
        public boolean startForResult(Fragment fragment, IStartActivityResultCallback startActivityResultCallback) {
            return build().startForResult(fragment, startActivityResultCallback);
        }
    }
}
