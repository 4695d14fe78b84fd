/*
 * A log4j appender that sends each event to logcat through BLLog. The tag comes from tagLayout, by
 * default the logger name ("%c"), and the text comes from the main layout, by default the message
 * plus a line break ("%m%n"). The log4j level picks the BLLog method: trace goes to v, fatal and
 * error go to e, and the others go to the method of the same name. Events at other levels are
 * dropped, and BLLog prints only when its flag from BuildConfig.DEBUG is on.
 */
package com.evtetro.android.ext.log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

public class LogCatAppender extends AppenderSkeleton {
	/**
	 * Formatted again for every event to produce the logcat tag.
	 */
	protected Layout tagLayout;
	
	public LogCatAppender(Layout layout, Layout tagLayout) {
		this.tagLayout = tagLayout;
		this.setLayout(layout);
	}
	
	public LogCatAppender(Layout layout) {
		this(layout, new PatternLayout("%c"));
	}
	
	public LogCatAppender() {
		this(new PatternLayout("%m%n"));
	}
	
	@Override
	protected void append(LoggingEvent event) {
		// Each branch passes the throwable when the event carries one, so logcat also prints its
		// stack trace.
		switch(event.getLevel().toInt()) {
		case Priority.DEBUG_INT:
			if(event.getThrowableInformation() != null) {
				BLLog.d(getTagLayout().format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
			} else {
				BLLog.d(getTagLayout().format(event), getLayout().format(event));
			}
			break;
		// log4j TRACE is mapped to logcat verbose.
		case Level.TRACE_INT:
			if(event.getThrowableInformation() != null) {
				BLLog.v(getTagLayout().format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
			} else {
				BLLog.v(getTagLayout().format(event), getLayout().format(event));
			}
			break;
		case Priority.INFO_INT:
			if(event.getThrowableInformation() != null) {
				BLLog.i(getTagLayout().format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
			} else {
				BLLog.i(getTagLayout().format(event), getLayout().format(event));
			}
			break;
		case Priority.WARN_INT:
			if(event.getThrowableInformation() != null) {
				BLLog.w(getTagLayout().format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
			} else {
				BLLog.w(getTagLayout().format(event), getLayout().format(event));
			}
			break;
		case Priority.ERROR_INT:
			if(event.getThrowableInformation() != null) {
				BLLog.e(getTagLayout().format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
			} else {
				BLLog.e(getTagLayout().format(event), getLayout().format(event));
			}
			break;
		// FATAL shares the error method, so in logcat it can't be told apart from ERROR.
		case Priority.FATAL_INT:
			if(event.getThrowableInformation() != null) {
				BLLog.e(getTagLayout().format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
			} else {
				BLLog.e(getTagLayout().format(event), getLayout().format(event));
			}
			break;
		}
	}

	/**
	 * Nothing to release, since every event is written straight through BLLog.
	 */
	@Override
	public void close() {
		
	}

	/**
	 * Tells log4j configuration that this appender needs a layout.
	 */
	@Override
	public boolean requiresLayout() {
		return true;
	}

	public Layout getTagLayout() {
		return tagLayout;
	}

	public void setTagLayout(Layout tagLayout) {
		this.tagLayout = tagLayout;
	}

}
