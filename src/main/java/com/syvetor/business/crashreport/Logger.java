package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {

    public static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static com.syvetor.business.crashreport.LogLevelConfig levelConfig = new com.syvetor.business.crashreport.LogLevelConfig();

    /**
     * Checks to see whether or not a log for the specified tag is loggable at the specified level.
     * @param tag The tag to check.
     * @param level The level to check.
     * @return Whether or not that this is allowed to be logged.
     */
    public static final boolean isLoggable(String tag, int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    /**
     *
     * @return true every execution in Mock mode,otherwise, return false.
     */
    public static final boolean isMockMode() {
        return levelConfig.isMockMode();
    }

    /**
     *
     * @return true every execution in product mode,otherwise, return false.
     */
    public static final boolean isProductionMode() {
        return levelConfig.isProductionMode();
    }


    /**
     * Low-level logging call.
     * @param priority The priority/type of this log message
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @return The number of bytes written, or -1 if the priority is not enabled.
     */
    public static final int println(int priority, String tag, String msg) {

        if(levelConfig.isLevelEnabled(priority)) {
            return android.util.Log.println(priority, buildTag(tag,null), msg);
        }
        return -1;
    }

    /**
     * Returns the stack trace of the throwable as a string.
     * @param t Throwable
     * @return The stack trace string.
     */
    public static final String getStackTraceString(Throwable t) {
        return android.util.Log.getStackTraceString(t);
    }

    /** Priority constant for the println method; use Log.v. */
    public static final int VERBOSE = 2;

    /** Verbose log; uses Log.v. */
    public static final  void verbose(String tag,String msg) {
        if(levelConfig.isLevelEnabled(VERBOSE))
            android.util.Log.v(buildTag(tag,null), msg);
    }

    /** Verbose log; uses Log.v. */
    public static final  void verbose(String tag,String msg,Object clazz) {
        if(levelConfig.isLevelEnabled(VERBOSE))
            android.util.Log.v(buildTag(tag,clazz), msg);
    }

    /** Verbose log; uses Log.v. */
    public static final  void verbose(String tag,String msg, Throwable tr) {
        if(levelConfig.isLevelEnabled(VERBOSE))
            android.util.Log.v(buildTag(tag,null), msg, tr);
    }

    /** Priority constant for the println method; use Log.d. */
    public static final int DEBUG = 3;

    /** Debug log; uses Log.d. */
    public static final void debug(String tag,String msg) {
        if(levelConfig.isLevelEnabled(DEBUG))
            android.util.Log.d(buildTag(tag,null), msg);
    }

    /** Debug log; uses Log.d. */
    public static final  void debug(String tag,String msg,Throwable tr) {
        if(levelConfig.isLevelEnabled(DEBUG))
            android.util.Log.d(buildTag(tag,null), msg, tr);
    }

    /** Debug log; uses Log.d. */
    public static final  void debug(String tag,String msg,Object clazz) {
        if(levelConfig.isLevelEnabled(DEBUG))
            android.util.Log.d(buildTag(tag,clazz), msg);
    }

    /** Priority constant for the println method; use Log.i. */
    public static final int INFO = 4;

    /** Info log; uses Log.i. */
    public static final  void info(String tag,String msg) {
        if(levelConfig.isLevelEnabled(INFO))
            android.util.Log.i(buildTag(tag,null), msg);
    }

    /** Info log; uses Log.i. */
    public static final  void info(String tag,String msg,Object clazz) {
        if(levelConfig.isLevelEnabled(INFO))
            android.util.Log.i(buildTag(tag,clazz), msg);
    }

    /** Info log; uses Log.i. */
    public static final  void info(String tag,String msg,Throwable tr) {
        if(levelConfig.isLevelEnabled(INFO))
            android.util.Log.i(buildTag(tag,null), msg, tr);
    }

    /** Priority constant for the println method; use Log.w. */
    public static final int WARN = 5;

    /** Warning log; uses Log.w. */
    public static final  void warn(String tag,String msg) {
        if(levelConfig.isLevelEnabled(WARN))
            android.util.Log.w(buildTag(tag,null), msg);
    }

    /** Warning log; uses Log.w. */
    public static final  void warn(String tag,String msg,Object clazz) {
        if(levelConfig.isLevelEnabled(WARN))
            android.util.Log.w(buildTag(tag,clazz), msg);
    }

    /** Warning log; uses Log.w. */
    public static final  void warn(String tag,String msg, Throwable tr) {
        if(levelConfig.isLevelEnabled(WARN))
            android.util.Log.w(buildTag(tag,null), msg, tr);
    }

    /** Priority constant for the println method; use Log.e. */
    public static final int ERROR = 6;

    /** Error log; uses Log.e. */
    public static final  void error(String tag,String msg) {
        if(levelConfig.isLevelEnabled(ERROR))
            android.util.Log.e(buildTag(tag,null), msg);
    }

    /** Error log; uses Log.e. */
    public static final  void error(String tag,String msg,Object clazz) {
        if(levelConfig.isLevelEnabled(ERROR))
            android.util.Log.e(buildTag(tag,clazz), msg);
    }

    /** Error log; uses Log.e. */
    public static final  void error(String tag,String msg, Throwable tr) {
        if(levelConfig.isLevelEnabled(ERROR))
            android.util.Log.e(buildTag(tag,null), msg, tr);
    }

    /** Priority constant for the println method. */
    public static final int ASSERT = 7;


    private static final String buildTag(String tag ,Object clazz) {
        String fullTag = LOG_PREFIX;
        try {
	        if(clazz != null ) {
	            fullTag += clazz.getClass().getName();
		        fullTag += StringDecoder.decode(new byte[]{}, new byte[]{});
		        fullTag += new Exception().getStackTrace()[2].getMethodName();
		        fullTag += StringDecoder.decode(new byte[]{}, new byte[]{});
	        }
			fullTag += tag;
		}catch(Exception e) {
		}
        
        return fullTag;
        
    }
    
}
