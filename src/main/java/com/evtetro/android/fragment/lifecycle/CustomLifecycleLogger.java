/*
 * Sends custom lifecycle log messages to a replaceable Printer, or to Logger.d with tag
 * "CustomLifecycle" when none is set.
 */
package com.evtetro.android.fragment.lifecycle;

import com.evtetro.android.ext.log.Logger;

/**
 * description 自定义Fragment生命周期日志打印器
 */
public final class CustomLifecycleLogger {


    private static final String TAG = "CustomLifecycle";


    public interface Printer {
        void onPrintLog(String msg);
    }

    private static Printer sPrinter;


    /**
     * Passing null brings back the default Logger output.
     */
    public static void setPrinter(Printer printer) {
        sPrinter = printer;
    }


    public static void log(String msg) {
        // The static field is read once into a local, so the null check and the call use the same
        // printer.
        Printer printer = sPrinter;
        if (printer != null) {
            printer.onPrintLog(msg);
        } else {
            Logger.d(TAG, msg);
        }
    }
}
