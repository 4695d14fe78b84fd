/*
 * Sets up the app's services when the process starts. The stored language is restored first
 * because the MOM SDK init reads it, then crash reporting, image loading, Facebook analytics, the
 * video SDK, networking, routing and chat are initialized in turn. initNetwork adds an OkHttp
 * interceptor that attaches platform, app, device, language and bearer-token headers to each
 * request, then initializes RetrofitService. On devices before API 24 the stored locale is also
 * applied to the app's resources.
 */
package com.evtetro.android.newsapp;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import com.aliyun.svideosdk.AlivcSdkCore;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.galrolor.android.h5.R;
import com.evtetro.android.base.BaseApplication;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.connect.HttpConnector;
import com.evtetro.android.eugo.activity.router.StartRouterManager;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.SPUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.router.RouterHelper;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.util.EvtetroConfiguration;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.CustomDeviceId;
import com.garrinia.sdk.MOMSuSdk;
import com.tencent.bugly.crashreport.CrashReport;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;

import okhttp3.Request;

import xcrash.XCrash;

public class NewsApplication extends BaseApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // Must run before the MOM SDK init, whose language argument is derived from the current
        // HTTP language.
        EvtetroConfiguration.setCurrentLanguage(SPUtils.getLanguageLocal(this));
        MOMSuSdk.INSTANCE.init(
                this,
                "YOUR_MOM_APP_ID",
                "YOUR_MOM_MERCHANT_ID",
                Util.getMOMLanguage(EvtetroConfiguration.getCurrentHttpLanguage()),
                true
        );

        XCrash.init(this);
        RxFFmpegInvoke.getInstance().setDebug(true);

        // Any exception from image loader setup is ignored so that startup continues.
        try {
            ImageUtil.init(this , R.drawable.transparent, R.drawable.transparent);
        } catch (Exception e) {
            //ignore
        }

        // The policy built here enables no checks, so installing it replaces whatever VM policy
        // was active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AlivcSdkCore.register(getApplicationContext());
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogWarn);
        initNetwork();
        RouterHelper.initRouter(this, true);
        LHRouter.register(new StartRouterManager());
        EaseChatCenter.getInstance().init(this);

        EvtetroConfiguration.setCurrentLanguage(SPUtils.getLanguageLocal(this));
        // Below API level 24 the stored locale is applied here through changeAppLanguage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale appLocale = EvtetroConfiguration.getCurrentLanguage();
            EvtetroConfiguration.changeAppLanguage(this, appLocale.getLanguage(), appLocale.getCountry());
        }

        FirebaseApp.initializeApp(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始化网络请求
     */
    private void initNetwork() {
        HttpConnector.initNetworkConnector(this);

        // Package and version are read once at setup, while device id, language and token are read
        // again for every request inside the interceptor.
        final String appPackage = AppUtil.getAppPackageName();
        final String appVersion = AppUtil.getVersionName();
        HttpConnector.addInterceptor(chain -> {
            Request originalRequest = chain.request();
            // For example, an HTTP language of "en" gives "Accept-Language: en;q=1.0", and a token
            // of "abc" gives "Authorization: Bearer abc".
            Request request = originalRequest.newBuilder()
                    .addHeader("Os-Name", "Android")
                    .addHeader("Platform", "Android")
                    .addHeader("Os-Version", android.os.Build.VERSION.RELEASE)
                    .addHeader("App-Version", appVersion)
                    .addHeader("Device-Id", CustomDeviceId.getEUID(this))
                    .addHeader("PACKAGE", appPackage)
                    .addHeader("Accept-Language", EvtetroConfiguration.getCurrentHttpLanguage() + ";q=1.0")
                    .addHeader("Accept", "*/*")
                    .addHeader("Language",EvtetroConfiguration.getCurrentHttpLanguage())
                    .addHeader("Authorization", "Bearer".concat(" ").concat(CacheUtil.getToken()))
                    .build();
            return chain.proceed(request);
        });
        // Comes after the interceptor is added to HttpConnector.
        RetrofitService.init();
    }

    static class ConnectivityChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
