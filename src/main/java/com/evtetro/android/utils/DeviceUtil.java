/*
 * Static helpers for screen size, app version and telephony, Wi-Fi and build identifiers. Four
 * static fields cache the screen width, height, longer edge and shorter edge in pixels. They are
 * computed from the global context's DisplayMetrics when the class initializes, so
 * ContextUtil.getContext() must already return a usable context. reInitDeviceScreenSize recomputes
 * them, for example after a configuration change, and the edge getters return the cached values.
 */
package com.evtetro.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class DeviceUtil {
    /**
     * Evaluated once at class initialization; later display changes are picked up only by
     * reInitDeviceScreenSize.
     */
    private static int WIDTH_EDGE = (int) getDisplayWidthInPx(ContextUtil.getContext());
    private static int HEIGHT_EDGE = (int) getDisplayHeightInPx(ContextUtil.getContext());
    private static int LARGE_EDGE = (int) Math.max(getDisplayHeightInPx(ContextUtil.getContext()), getDisplayWidthInPx(ContextUtil.getContext()));
    private static int SMALL_EDGE = (int) Math.min(getDisplayHeightInPx(ContextUtil.getContext()), getDisplayWidthInPx(ContextUtil.getContext()));
    public static int getNavigationBarHeight(Context context) {
        // Needs an Activity window, so any other context gives 0.
        if(!(context instanceof Activity)){
            return 0;
        }
        int navigationHeight = 0;

        Display d = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
        Point realDisplaySize = new Point();
        d.getRealSize(realDisplaySize);

        View decorView = ((Activity) context).getWindow().getDecorView();
        // In landscape the result is the real display width minus the content view width. In
        // portrait it is the real height minus the visible frame's bottom; for example, 2340 -
        // 2210 gives 130. Math.abs makes the order irrelevant. The content view must already be
        // laid out, since width 0 would return the full display width.
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            navigationHeight = Math.abs(realDisplaySize.x - contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            navigationHeight = Math.abs(rect.bottom - realDisplaySize.y);
        }

        return navigationHeight;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Reads the default display through WindowManager; the value follows the current
        // orientation.
        return display.getWidth();
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }


    /**
     * 得到显示屏高，单位像素
     */
    static public final float getDisplayHeightInPx(Context context) {

        // Pixel count from the context's resources, returned as a float though the source is an
        // int.
        return context.getResources().getDisplayMetrics().heightPixels;

    }

    /**
     * 得到显示屏宽
     */
    static public final float getDisplayWidthInPx(Context context) {

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    static public String getVersionName() {
        Context context = ContextUtil.getContext();
        // "[null]" is returned when the package lookup fails.
        String versionName = "[null]";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    static public int getVersionCode() {
        Context context = ContextUtil.getContext();
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }


    /**
     * 需要权限android.permission.READ_PHONE_STATE
     *
     * @return imsi号
     */
    static public String getIMSI() {
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) ContextUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getSubscriberId();
    }

    /**
     * 需要权限android.permission.READ_PHONE_STATE
     *
     * @return imei号
     */
    static public String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getDeviceId();

    }

    /**
     * 获得手机的mac地址
     */
    static public String getMacAddress() {
        WifiManager wifi = (WifiManager) ContextUtil.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    static public String getPhoneNum() {
        TelephonyManager tm = (TelephonyManager) ContextUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String line1Number = tm.getLine1Number();
        // Normalizes a null or empty number to "".
        return TextUtils.isEmpty(line1Number) ? "" : line1Number;
    }

    public static String getMobileManufacturer() {
        String manufacturer = "";
        try {
            // Falls back to "" if reading the build field throws.
            manufacturer = android.os.Build.MANUFACTURER;
        } catch (Exception e) {
        }
        return manufacturer;
    }

    public static String getMobileModel() {
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
        }
        return model;
    }

    public static String getMobileBrand() {
        String brand = "";
        try {
            brand = android.os.Build.BRAND;
        } catch (Exception e) {
        }
        return brand;
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 重新初始化屏幕宽、高及最长边、最短边的值，context为空时使用全局context
     */
    public static final void reInitDeviceScreenSize(Context context) {
        // A null context falls back to the global context.
        if (null == context) {
            context = ContextUtil.getContext();
        }
        WIDTH_EDGE = (int) getDisplayWidthInPx(context);
        HEIGHT_EDGE = (int) getDisplayHeightInPx(context);
        // Derived from the freshly read width and height rather than by querying the display
        // again.
        LARGE_EDGE = Math.max(WIDTH_EDGE, HEIGHT_EDGE);
        SMALL_EDGE = Math.min(WIDTH_EDGE, HEIGHT_EDGE);
    }

    /**
     * 获取一个手机屏幕宽的正确值
     */
    public static final int getWidthEdge() {
        return WIDTH_EDGE;
    }

    /**
     * 获取一个手机屏幕高度的正确值
     */
    public static final int getHeightEdge() {
        return HEIGHT_EDGE;
    }

    /**
     * 获取屏幕最长边，永远取大值
     */
    public static final int getLargeEdge() {
        return LARGE_EDGE;
    }

    /**
     * 获取屏幕最短边，永远取小值
     */
    public static final int getSmallEdge() {
        return SMALL_EDGE;
    }
}
