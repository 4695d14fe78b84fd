/*
 * Creates and keeps the Retrofit proxy for IEvtetroApi, built from HttpConnector's shared retrofit
 * instance, and holds package-level header and cache-control string constants.
 */
package com.evtetro.android.eugo.sdk.api;

import com.evtetro.android.connect.HttpConnector;

/**
 * Holds the single IEvtetroApi proxy. init must run before getInstance, which otherwise returns
 * null.
 */
public class RetrofitService {

    /**
     * 86400 seconds, which becomes the max-stale value in CACHE_CONTROL_CACHE.
     */
    static final long CACHE_STALE_SEC = 60 * 60 * 24; //数据缓存过期时间 单位s(目前设定为24小时)

    static final String HEAD_URL_PATH_TAG = "{headUrl}"; //URL默认头部标签

    static final String HEAD_URL_TAG = "headUrl";//URL默认头部标签

    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=3600";

    static final String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";

    /**
     * Throws, so even a reflective call cannot create an instance; every member is static.
     */
    private RetrofitService() {
        throw new AssertionError();
    }

    private static IEvtetroApi sEvtetroService;

    public static void init(){
        // Each call replaces the held proxy with a new one.
        sEvtetroService = HttpConnector.InstanceHolder.retrofit.create(IEvtetroApi.class);
    }

    public static IEvtetroApi getInstance(){
        return sEvtetroService;
    }
}
