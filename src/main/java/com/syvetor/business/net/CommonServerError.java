/*
 * Wraps a reply the server marked as failed in a Volley error, so it reaches the usual error
 * listeners. Setters fill its fields after construction, and getMessage prefers the server's
 * message.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * A reply that the server marked as failed: its status, error code and message.
 */
public class CommonServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // When no server message was set, this falls back to the constructor's detail, which is
        // null for the no-argument constructor.
        return message != null ? message : super.getMessage();
    }
}
