package com.evtetro.android.ext.log;

import android.util.Log;

import com.evtetro.android.utils.RouteUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.UnknownHostException;

/**
 * Wrapper around android.util.Log, switched by the app's BuildConfig.DEBUG, which is read
 * reflectively once at class load.
 */
public class BLLog {
    /**
     * These values equal android.util.Log's priority constants.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    private static final boolean IS_LOG_ON;

    static {
        // The field must be boolean, or the cast fails during class initialization. A failed
        // lookup yields false, so logging stays off.
        IS_LOG_ON = (boolean) getBuildConfigValue("DEBUG");
    }

    private BLLog() {
    }

    /**
     * Send a {@link #VERBOSE} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int v(String tag, String msg) {
        // When on, returns what Log returns. When off, returns 0 and writes nothing.
        return (IS_LOG_ON) ? Log.v(tag, msg) : 0;
    }

    /**
     * Send a {@link #VERBOSE} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static int v(String tag, String msg, Throwable tr) {
        return (IS_LOG_ON) ? Log.v(tag, msg, tr) : 0;
    }

    /**
     * Send a {@link #DEBUG} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int d(String tag, String msg) {
        return (IS_LOG_ON) ? Log.d(tag, msg) : 0;
    }

    /**
     * Send a {@link #DEBUG} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static int d(String tag, String msg, Throwable tr) {
        return (IS_LOG_ON) ? Log.d(tag, msg, tr) : 0;
    }

    /**
     * Send an {@link #INFO} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int i(String tag, String msg) {
        return (IS_LOG_ON) ? Log.i(tag, msg) : 0;
    }

    /**
     * Send a {@link #INFO} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static int i(String tag, String msg, Throwable tr) {
        return (IS_LOG_ON) ? Log.i(tag, msg, tr) : 0;
    }

    /**
     * Send a {@link #WARN} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int w(String tag, String msg) {
        return (IS_LOG_ON) ? Log.w(tag, msg) : 0;
    }

    /**
     * Send a {@link #WARN} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int w(String tag, String msg, Throwable tr) {
        return (IS_LOG_ON) ? Log.w(tag, msg, tr) : 0;
    }

    /*
     * Send a {@link #WARN} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param tr An exception to log
     */
    public static int w(String tag, Throwable tr) {
        return (IS_LOG_ON) ? Log.w(tag, tr) : 0;
    }

    /**
     * Send an {@link #ERROR} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int e(String tag, String msg) {
        return (IS_LOG_ON) ? Log.e(tag, msg) : 0;
    }

    /**
     * Send a {@link #ERROR} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int e(String tag, String msg, Throwable tr) {
        return (IS_LOG_ON) ? Log.e(tag, msg, tr) : 0;
    }

    /*
     * Handy function to get a loggable stack trace from a Throwable
     * @param tr An exception to log
     */
    public static String getStackTraceString(Throwable tr) {
        // Returns null when logging is off, not "", so callers must allow null.
        if(IS_LOG_ON) {
            if (tr == null) {
                return "";
            }

            // 忽略输出UnknownHostException的异常堆栈
            for(Throwable t= tr; t!= null; t= t.getCause()) {
                if (t instanceof UnknownHostException) {
                    return "";
                }
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } else {
            return null;
        }
    }

    //获取配置的参数
    public static Object getBuildConfigValue(String fieldName) {
        try {
            // The class name is built from RouteUtil.DEFAULT_PKG_NAME and must match the package
            // of the generated BuildConfig.
            Class<?> clazz = Class.forName(RouteUtil.DEFAULT_PKG_NAME + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            // A null receiver works because BuildConfig fields are static.
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Only these three exceptions are caught, and Boolean false comes back whichever field was
        // asked for.
        return false;//匹配不上就默认关闭日志
    }
}
