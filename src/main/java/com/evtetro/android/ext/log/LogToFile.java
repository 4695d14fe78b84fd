/*
 * A Log4jWrapper that forwards each call to the log4j Logger of the same level and silently drops
 * any Exception it throws. Through the protected no-arg constructor log4j stays null, so every
 * call then fails inside its try and logs nothing.
 */
package com.evtetro.android.ext.log;

public class LogToFile extends LoggerFile.Log4jWrapper {
	private org.apache.log4j.Logger log4j;

	protected LogToFile() {
		log4j = null;
	}

	public LogToFile(org.apache.log4j.Logger log4j) {
		this.log4j = log4j;
	}
	
	@Override
	public void trace(Object msg) {
		try {
			log4j.trace(msg);
		} catch(Exception e) {
			// The empty catch keeps a logging failure from reaching the caller.
			;
		}
	}

	@Override
	public void trace(Object msg, Throwable t) {
		try {
			log4j.trace(msg, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void debug(Object msg) {
		try {
			log4j.debug(msg);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void debug(Object msg, Throwable t) {
		try {
			log4j.debug(msg, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void info(Object msg) {
		try {
			log4j.info(msg);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void info(Object msg, Throwable t) {
		try { 
			log4j.info(msg, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void warn(Object msg) {
		try { 
			log4j.warn(msg);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void warn(Object msg, Throwable t) {
		try {
			log4j.warn(msg, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void warn(Throwable t) {
		try {
			// With only a throwable, it is passed as both message and throwable, so the logged
			// message is its toString followed by its stack trace.
			log4j.warn(t, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void error(Object msg) {
		try { 
			log4j.error(msg);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void error(Object msg, Throwable t) {
		try {
			log4j.error(msg, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void error(Throwable t) {
		try {
			log4j.error(t, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void fatal(Object msg) {
		try { 
			log4j.fatal(msg);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void fatal(Object msg, Throwable t) {
		try {
			log4j.fatal(msg, t);
		} catch(Exception e) {
			;
		}
	}

	@Override
	public void fatal(Throwable t) {
		try {
			log4j.fatal(t, t);
		} catch(Exception e) {
			;
		}
	}
}
