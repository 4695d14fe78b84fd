package com.evtetro.android.ext.log;

import android.content.Context;
import android.os.Environment;

import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import java.io.File;
import java.io.IOException;

/**
 * Sets up log4j and hands out per-tag log wrappers. Debug builds (BuildConfig.DEBUG via BLLog) log
 * through log4j to logcat and to a rolling file under PATH; release builds get LogNotToFile, which
 * stays silent because BLLog is off.
 */
public class LoggerFile {
    /**
     * Directory for log files and heap dumps on external storage.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/evtetro/log";

    private static final boolean TO_FILE = (boolean) BLLog.getBuildConfigValue("DEBUG");
    private static final String FILE_PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSS} %-5p [%t] %c - %m%n";

    /**
     * Gives the root logger a LogCatAppender and, when logging to file, a rolling
     * "<package>.log" of 2 MB with 3 backups. Calling it again replaces the earlier setup.
     */
    public static void configure(Context context) {
        org.apache.log4j.Logger root = org.apache.log4j.Logger.getRootLogger();
        root.removeAllAppenders();
        root.setLevel(Level.TRACE);
        root.addAppender(new LogCatAppender());
        if (!TO_FILE || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File dir = new File(PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            BLLog.w("LoggerFile", "cannot create " + PATH);
            return;
        }
        try {
            RollingFileAppender fileAppender = new RollingFileAppender(new PatternLayout(FILE_PATTERN),
                    new File(dir, context.getPackageName() + ".log").getAbsolutePath());
            fileAppender.setMaxFileSize("2MB");
            fileAppender.setMaxBackupIndex(3);
            root.addAppender(fileAppender);
        } catch (IOException e) {
            BLLog.w("LoggerFile", "cannot open log file", e);
        }
    }

    public static Log4jWrapper getLog4j(String tag) {
        return TO_FILE ? new LogToFile(org.apache.log4j.Logger.getLogger(tag)) : new LogNotToFile(tag);
    }

    /**
     * The logging calls shared by LogToFile and LogNotToFile.
     */
    public abstract static class Log4jWrapper {
        public abstract void trace(Object msg);

        public abstract void trace(Object msg, Throwable t);

        public abstract void debug(Object msg);

        public abstract void debug(Object msg, Throwable t);

        public abstract void info(Object msg);

        public abstract void info(Object msg, Throwable t);

        public abstract void warn(Object msg);

        public abstract void warn(Object msg, Throwable t);

        public abstract void warn(Throwable t);

        public abstract void error(Object msg);

        public abstract void error(Object msg, Throwable t);

        public abstract void error(Throwable t);

        public abstract void fatal(Object msg);

        public abstract void fatal(Object msg, Throwable t);

        public abstract void fatal(Throwable t);
    }
}
