/*
 * Sets up the application process. MultiDex is installed in attachBaseContext unless the current
 * process name ends with ":multidex". onCreate publishes the instance and application context as
 * statics, then initialises the context, logging, crash-handling and skin helpers in that order.
 * The process name is found by matching this pid against ActivityManager's list of running
 * processes.
 */
package com.evtetro.android.base;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.evtetro.android.exception.CrashHandler;
import com.evtetro.android.ext.log.LoggerFile;
import com.evtetro.android.utils.ContextUtil;
import com.zalsabex.lib.SkinManager;

import java.util.List;

/**
 * @des 应用初始化后基础操作
 */
public class BaseApplication extends MultiDexApplication {
    private static final String PROCESS_DEX_OPTIMIZATION = ":multidex";
    public  static BaseApplication instance;
    private static Context         sContext;
    public static final String[] LAN = {"en", "zh-Hans", "en", "zh-Hant", "de"};

    @Override
    protected void attachBaseContext(Context base) {
        // A null process name, for example when the lookup throws or no pid matches, counts as not
        // the ":multidex" process, so MultiDex is installed.
        if (checkCurrentProcess(base, PROCESS_DEX_OPTIMIZATION)) {
            super.attachBaseContext(base);
        } else {
            try {
                super.attachBaseContext(base);
                MultiDex.install(this);
            } catch (RuntimeException e) {
                // A RuntimeException from install is printed, and startup continues.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The statics are set first; getContext() returns null before this point and the
        // application context after it.
        instance = this;
        sContext = getApplicationContext();
        ContextUtil.init(this);
        LoggerFile.configure(this);
        CrashHandler.getInstance().init(getApplicationContext(), true);
        SkinManager.init(this);
    }

    @Override
    public void onLowMemory() {
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }

    /**
     * 获取当前Application的上下文
     *
     * @return 返回上下文
     */
    public static Context getContext() {
        return sContext;
    }

    private static String getCurrentProcessName(Context context) {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    manager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }

    private static boolean checkCurrentProcess(Context context, String processName) {
        String curProcessName = getCurrentProcessName(context);
        return checkCurrentProcess(curProcessName, processName);
    }

    private static boolean checkCurrentProcess(String curProcessName, String processName) {
        // Matches by suffix: "com.app:multidex" matches ":multidex", while "com.app" does not.
        return curProcessName != null && curProcessName.endsWith(processName);
    }

    /**
     * In-memory only, so it is false again in each new process.
     */
    private boolean isUpdateLanguage = false;

    public boolean isUpdateLanguage() {
        return isUpdateLanguage;
    }

    public void setUpdateLanguage(boolean updateLanguage) {
        isUpdateLanguage = updateLanguage;
    }
}
