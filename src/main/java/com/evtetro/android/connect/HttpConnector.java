/*
 * Builds and holds the app's single OkHttpClient and Retrofit instance. Static setters record
 * debug mode, extra interceptors and a builder listener. InstanceHolder reads them once, when it
 * is first initialized, so they must be set before the first getHttpClient call or the first use
 * of InstanceHolder.retrofit. The Retrofit instance wraps that same client and takes its base URL
 * from HttpServiceManager, with Gson conversion and RxJava2 call adapters. A Log helper splits
 * long text into several logcat lines.
 */
package com.evtetro.android.connect;

import android.content.Context;
import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evtetro.android.ext.log.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpConnector{
    protected static Context sContext;

    /**
     * Defaults to true. It is read once at client build time for the logging level and for debug
     * address logging. It is also read on every log call and on every dispatcher thread failure.
     */
    private static boolean sDebug = true;

    private static List<Interceptor> sInterceptorList;
    private static OnBuildHttpClientListener sOnBuildOkHttpClientListener;
    public static final String HOST_URL_PREFIX = "https://www.app.example/";
    public static final boolean  IS_HTTPS = true;


    public static void initNetworkConnector(Context context) {
        // getApplicationContext keeps this static field from pinning an Activity.
        sContext = context.getApplicationContext();
    }

    /**
     * 设置OkHttpClient接口回调
     */
    public interface OnBuildHttpClientListener {
        void onBuildHttpClient(OkHttpClient.Builder httpClientBuilder);
    }

    /**
     * 设置是否为测试模式
     */
    public static void setDebuggable(boolean debuggable) {
        sDebug = debuggable;
    }

    /**
     * 添加自定义拦截器
     */
    public static void addInterceptor(Interceptor interceptor) {
        // Null is ignored. The list is created on the first add, and its order is the order the
        // interceptors are added to the client.
        if (interceptor != null) {
            if (sInterceptorList == null) {
                sInterceptorList = new ArrayList<>();
            }
            sInterceptorList.add(interceptor);
        }
    }

    /**
     * 设置OkHttpClient接口回调
     */
    public static void setOnBuildOkHttpClientListener(OnBuildHttpClientListener listener) {
        // The listener is called last during client building, so it can override any setting made
        // there, including timeouts and the dispatcher.
        sOnBuildOkHttpClientListener = listener;
    }

    /**
     * The first call initializes InstanceHolder and so builds the client. It then hands the
     * client's Dns to the logging interceptor, so address logging resolves hosts with the client's
     * resolver; later calls find a non-null Dns and skip this step.
     */
    public static OkHttpClient getHttpClient() {
        OkHttpClient httpClient = InstanceHolder.httpClient;
        if(InstanceHolder.loggingInterceptor != null && InstanceHolder.loggingInterceptor.getDns() == null){
            InstanceHolder.loggingInterceptor.setDns(httpClient.dns());
        }
        return httpClient;
    }

    private static X509TrustManager systemDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * Holder idiom: the JVM initializes these statics once, on first access, under its class-init
     * lock. Field order matters: httpClient must be built before retrofit, which passes it to
     * client().
     */
    public static class InstanceHolder {
        private static final String TAG = "OkHttp";
        /**
         * Routes OkHttp log lines to android.util.Log in debug mode and to the app Logger
         * otherwise. Any failure while logging is caught, so it cannot break the request.
         */
        private static final HttpLoggingInterceptor.Logger sLogger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    if(sDebug){
                        Log.i(TAG, message);
                    }else{
                        Logger.i(TAG, message);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        /**
         * Has no initializer, so the value assigned inside generatorHttpClient during static init
         * is kept.
         */
        private static LHttpLoggingInterceptor loggingInterceptor;

        private static OkHttpClient httpClient = generatorHttpClient();

        public static final Retrofit retrofit = generatorRetrofit();

        private static OkHttpClient generatorHttpClient() {
            // Dispatcher threads are non-daemon. A Throwable escaping a task is logged, then
            // swallowed in release mode but rethrown in debug mode, which ends the thread with the
            // error.
            ThreadFactory threadFactory = new ThreadFactory(){
                @Override
                public Thread newThread(Runnable r) {
                    Thread result = new Thread(r, "OkHttp Dispatcher APP") {
                        @Override
                        public void run() {
                            try {
                                super.run();
                            } catch (Throwable e) {
                                try{
                                    Logger.e(TAG, "OkHttp thread error" + e);
                                }catch (Throwable t){
                                }
                                if(sDebug){
                                    throw e;
                                }
                            }
                        }
                    };
                    result.setDaemon(false);
                    return result;
                }
            };
            // No core threads and a queue with no capacity: each call takes an idle thread or
            // starts a new one, with no thread limit. Idle threads end after 60 seconds.
            ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), threadFactory);

            // Debug mode logs full bodies; release logs only request and response lines. The level
            // is fixed here, so setDebuggable after the build changes only where the logger
            // writes.
            loggingInterceptor = new LHttpLoggingInterceptor(sLogger, sDebug).setLevel(sDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
            // 15-second connect, write and read timeouts. Up to 5 idle connections are kept, each
            // for 30 seconds.
            final OkHttpClient.Builder httpClientBuilder= new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS))
                    .dispatcher(new Dispatcher(executorService));

            // Custom interceptors are added after the logging interceptor, so they run inside it
            // and the logged request does not show their changes.
            if(sInterceptorList != null && !sInterceptorList.isEmpty()){
                for(Interceptor interceptor : sInterceptorList){
                    if(interceptor != null){
                        httpClientBuilder.addInterceptor(interceptor);
                    }
                }
            }

            if(sOnBuildOkHttpClientListener != null){
                sOnBuildOkHttpClientListener.onBuildHttpClient(httpClientBuilder);
            }
            return httpClientBuilder.build();
        }

        private static Retrofit generatorRetrofit() {
            // The base URL is read once here, so changing HttpServiceManager.URL later does not
            // affect this instance.
            return  new Retrofit.Builder()
                    .baseUrl(HttpServiceManager.getInstance().URL)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
    /**
     * Writes msg in pieces of (2001 minus the tag length) characters. For example, with a
     * 3-character tag and a 4000-character message, p is 1998 and the lines hold 1998, 1998 and 4
     * characters.
     */
    public static void Log(String TAG, String msg) {
        int p = 2001 - TAG.length();
        while (msg.length() > p) {
            String logStr = msg.substring(0, p);
            Log.i(TAG, logStr);
            msg = msg.substring(p);
        }
        Log.i(TAG, msg);
    }
}
