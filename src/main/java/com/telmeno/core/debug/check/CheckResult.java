package com.telmeno.core.debug.check;

/**
 * One finding of DebugCheckManager. A code of Integer.MIN_VALUE marks an error; other codes are warnings or plain facts.
 */
public class CheckResult {
    public final String title;
    public final int code;
    public final String message;

    public CheckResult(String title, int code, String message) {
        this.title = title;
        this.code = code;
        this.message = message;
    }
}
