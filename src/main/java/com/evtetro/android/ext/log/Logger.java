/*
 * A static front for app logging: every call goes to one Log4jWrapper, fetched from LoggerFile
 * under "APPLOG" when the class loads. Messages are prefixed with the bracketed tag; for example,
 * e("Net", "timeout") logs "[Net]timeout". The one-argument forms use "APPLOG" as the tag.
 */
package com.evtetro.android.ext.log;

public class Logger {
	
	private static final String TAG = "APPLOG";
	private static LoggerFile.Log4jWrapper log4j = LoggerFile
			.getLog4j(TAG);

	public static void v(String tag, String msg) {
		// v maps to the wrapper's trace level.
		log4j.trace("[" + tag + "]" + msg);
	}

	public static void i(String tag, String msg) {
		log4j.info("[" + tag + "]" + msg);
	}

	public static void d(String tag, String msg) {
		log4j.debug("[" + tag + "]" + msg);
	}

	public static void w(String tag, String msg) {
		log4j.warn("[" + tag + "]" + msg);
	}

	public static void e(String tag, String msg) {
		log4j.error("[" + tag + "]" + msg);
	}

	public static void e(Exception e) {
		// The exception is passed alone, so the wrapper's error(Throwable) decides how it is
		// written.
		log4j.error(e);
	}

	public static void v(String msg) {
		log4j.trace("[" + TAG + "]" + msg);
	}

	public static void i(String msg) {
		log4j.info("[" + TAG + "]" + msg);
	}

	public static void d(String msg) {
		log4j.debug("[" + TAG + "]" + msg);
	}

	public static void w(String msg) {
		log4j.warn("[" + TAG + "]" + msg);
	}

	public static void e(String msg) {
		log4j.error("[" + TAG + "]" + msg);
	}

}
