/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; an error of a load or a show.
 */
package com.sigmob.windad;

public class WindAdError {
    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + " " + message;
    }
}
