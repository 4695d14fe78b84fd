/*
 * A Log4jWrapper that skips log4j and writes each call to logcat through BLLog under the tag given
 * at construction. Trace maps to v, and both error and fatal map to e. Every msg must be non-null,
 * because toString is called on it.
 */
package com.evtetro.android.ext.log;

public class LogNotToFile extends LoggerFile.Log4jWrapper {

    private String mTag;

    public LogNotToFile(String tag) {
        mTag = tag;
    }

	@Override
	public void trace(Object msg) {
        BLLog.v(mTag, msg.toString());
	}

	@Override
	public void trace(Object msg, Throwable t) {
        BLLog.v(mTag, msg.toString(), t);
	}

	@Override
	public void debug(Object msg) {
        BLLog.d(mTag, msg.toString());
	}

	@Override
	public void debug(Object msg, Throwable t) {
        BLLog.d(mTag, msg.toString(), t);
	}

	@Override
	public void info(Object msg) {
        BLLog.i(mTag, msg.toString());

	}

	@Override
	public void info(Object msg, Throwable t) {
        BLLog.i(mTag, msg.toString(), t);
	}

	@Override
	public void warn(Object msg) {
        BLLog.w(mTag, msg.toString());
	}

	@Override
	public void warn(Object msg, Throwable t) {
        BLLog.w(mTag, msg.toString(), t);
	}

	@Override
	public void warn(Throwable t) {
        BLLog.w(mTag, t);
	}

	@Override
	public void error(Object msg) {
        BLLog.e(mTag, msg.toString());
	}

	@Override
	public void error(Object msg, Throwable t) {
        BLLog.e(mTag, msg.toString(), t);
	}

	@Override
	public void error(Throwable t) {
        // With only a throwable there is no message, so an empty string is passed and logcat shows
        // just the trace.
        BLLog.e(mTag, "", t);
	}

	@Override
	public void fatal(Object msg) {
        BLLog.e(mTag, msg.toString());
	}

	@Override
	public void fatal(Object msg, Throwable t) {
        BLLog.e(mTag, msg.toString(), t);
	}

	@Override
	public void fatal(Throwable t) {
        // Same output as error(Throwable); fatal has no separate logcat level.
        BLLog.e(mTag, "", t);
	}

}
