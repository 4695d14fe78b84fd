/*
 * Takes over the process default uncaught-exception handler in init and keeps the previous handler
 * for delegation. On a crash it builds the stack text, including causes, and then either kills the
 * process or relaunches the launch activity. Each outcome is recorded under "lastCrashInfo" in
 * SharedPreferences as stack text, count, time and restart flag. At init, initLastCrashInfo reads
 * that record back, so the next crash is decided by the previous one if it was recent enough.
 * getInstance and then init with a Context must run before any crash; otherwise handleException
 * returns false and the saved handler is used.
 */
package com.evtetro.android.exception;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;

import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.ext.log.LoggerFile;
import com.evtetro.android.utils.Validator;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 描述：UncaughtException处理类,当程序发生Uncaught异常的时候，有该类来接管程序,并记录错误信息
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Static and overwritten on every init call.
     */
    public static boolean DEBUG = false;//是否打开调试
    public static final String TAG = "CrashHandler";
    private static CrashHandler INSTANCE;
    /**
     * Captured in init before this handler replaces it; may be null if none was set.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类
    private Context mContext;// 程序的Context对象
    /**
     * Stored with newlines and tabs removed, and loaded only when the last crash was under 15
     * seconds ago.
     */
    private String lastCrashStackInfo;//上次奔溃日志
    /**
     * Count from the saved record; stays 0 when there is no recent record.
     */
    public int crashCount;//上次奔溃次数
    private int finalizerTimeoutCount;
    /**
     * True when the previous crash, under 2 minutes ago, ended in a relaunch.
     */
    private boolean isRestartAPP;//是否重启app

    /*
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /*
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context, boolean debug) {
        mContext = context;
        DEBUG = debug;
        // Must be read before the next line replaces it, or there would be no handler left to
        // delegate to.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
        // Needs mContext already set, since initLastCrashInfo returns early on a null context.
        initLastCrashInfo();
    }

    /*
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Returns true when the crash was handled (process killed, relaunched or passed on), so
        // the default handler is used only on false.
        if (!handleException(thread, ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /*
     * 自定义错误处理,收集错误信息等操作均在此完成.
     */
    private boolean handleException(final Thread thread, final Throwable ex) {
        if (ex == null) {
            return true;
        }
        //debug显示日志
        if (DEBUG) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Looper.prepare();
                        Logger.e(TAG, "app_crash" + ex);
                        ex.printStackTrace();
                        Looper.loop();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        try {
            String crashStackInfo = getCrashStackInfo(ex);
            Logger.e(TAG, "crash stack:" + crashStackInfo);
            // Without a context, no record can be saved and no launch intent built, so the default
            // handler takes over.
            if (mContext == null || !Validator.isNotEmpty(crashStackInfo)) {
                return false;
            }
            // A crash within 2 minutes of a relaunch this handler caused clears the record and
            // goes to the default handler, so the app is not relaunched again in a loop.
            if (isRestartAPP) {//如果异常由重启app引起，则需要交给系统处理（外层代码做完后续处理）
                clearCrashInfo();
                if (mDefaultHandler != null) {
                    mDefaultHandler.uncaughtException(thread, ex);
                }
                // Reports true only if the default handler was actually called, which keeps
                // uncaughtException from calling it a second time.
                return mDefaultHandler != null;
            }

            //崩溃次数不多且与上次崩溃不同则直接结束进程，否则重启app
            if (crashCount <= 2 && !(Validator.isNotEmpty(lastCrashStackInfo) && lastCrashStackInfo.equals(crashStackInfo.replaceAll("[\\n\\t]", "")))) {
                saveLastCrashInfo(crashStackInfo.replaceAll("[\\n\\t]", ""), false);
                Thread.sleep(2000);
                recoverAPP();
            } else {
                saveLastCrashInfo(crashStackInfo.replaceAll("[\\n\\t]", ""), true);
                restartAPP();
            }
        } catch (Exception ignore) {
            return false;
        }
        return true;
    }

    /**
     * 获取导致崩溃的内存镜像
     *
     * @return 是否写入成功
     */
    public static boolean dumpHeap() {
        boolean isSuccess = false;

        // The heap dump is written only when external storage is mounted.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Logger.e("dumpHeap()", "sdCardExists=false");
            return false;
        }

        File path = new File(LoggerFile.PATH);
        // Creates the log directory if it is missing; if it can't be created, no dump is written.
        if (!(path.exists() || path.mkdirs())) {
            Logger.e("dumpHeap()", path + " invalid-1!");
            return false;
        }

        if (!(path.isDirectory() && path.exists())) {
            Logger.e("dumpHeap()", path + " invalid-2!");
            return false;
        }
        File f = new File(LoggerFile.PATH, "memory.hprof");
        try {
            System.gc();
            Debug.dumpHprofData(f.getAbsolutePath());
            isSuccess = true;
        } catch (Throwable e) {
            Logger.e("dumpHeap()", "error" + e);
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * 初始化crash信息
     */
    private void initLastCrashInfo() {
        if (mContext == null) {
            return;
        }
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = mContext.getSharedPreferences("lastCrashInfo", 0);
        long crashTime = prefs.getLong("crashTime", 0);
        // With no saved record, crashTime reads 0, so span is huge, neither window applies and the
        // fields keep their defaults.
        long span = System.currentTimeMillis() - crashTime;
        //15秒内
        if (span < 15 * 1000) {
            lastCrashStackInfo = prefs.getString("crashStackInfo", null);
            crashCount = prefs.getInt("crashCount", 0);
            //没有记录crashCount信息时按上次崩溃日志判断
            if (crashCount == 0) {
                // A record saved without a count is counted as one crash when it holds stack text.
                crashCount = Validator.isNotEmpty(lastCrashStackInfo) ? 1 : 0;
            }
        }
        //2分钟内
        if (span < 2 * 60 * 1000) {
            isRestartAPP = prefs.getBoolean("isRestartAPP", false);
        }
    }

    /**
     * 保存crash信息
     */
    private void saveLastCrashInfo(String crashStackInfo, boolean isRestartAPP) {
        SharedPreferences prefs = mContext.getSharedPreferences("lastCrashInfo", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("crashStackInfo", crashStackInfo);
        // Writes the count loaded at startup plus one; for example, loaded 2 stores 3, which fails
        // the crashCount <= 2 test on the next crash.
        editor.putInt("crashCount", crashCount + 1);
        editor.putLong("crashTime", System.currentTimeMillis());
        editor.putBoolean("isRestartAPP", isRestartAPP);
        // commit writes synchronously, which matters because the process is killed right after
        // this call.
        editor.commit();
    }

    /**
     * 清除crash信息
     */
    private void clearCrashInfo() {
        SharedPreferences prefs = mContext.getSharedPreferences("lastCrashInfo", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("crashStackInfo");
        editor.remove("crashCount");
        editor.remove("crashTime");
        editor.remove("isRestartAPP");
        editor.commit();
    }

    /**
     * 直接关闭程序
     */
    private void recoverAPP() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 重启app
     */
    private void restartAPP() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // NEW_TASK allows starting an activity from a non-activity context, and CLEAR_TASK drops
        // the existing task before the process is killed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取错误堆栈信息
     *
     * @param throwable
     * @return 错误堆栈信息
     */
    private static String getCrashStackInfo(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Each cause's trace is appended after the top-level trace, following getCause until it
        // returns null.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return stringWriter.toString();
    }
}
