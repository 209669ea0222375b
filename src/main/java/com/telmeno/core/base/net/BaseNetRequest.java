/*
 * Holds the fields of one server request and sends it through a Volley queue. A concrete Builder
 * collects the method, url, JSON data, retry policy and listeners, and its build() makes the
 * subclass. The constructor copies those values into final fields, and the subclass's buildRequest
 * turns them into the Volley request when execute() runs. The self-typed R parameter lets
 * subclasses name their own type.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;

/**
 * Base of the core's requests of one kind: a subclass builds the Volley request; {@link #execute} adds it to the
 * queue with the device's key as the request's token.
 */
public abstract class BaseNetRequest<R extends BaseNetRequest<R, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final int method;
    protected final String url;
    protected final JSONObject params;
    protected final RetryPolicy retryPolicy;
    protected final Response.Listener<?> responseListener;
    protected final Response.ErrorListener errorResponseListener;
    /** How the request's data goes: 0 = as the subclass builds it. */
    protected int requestMode;

    /**
     * Copies each builder field once, so reassigning a builder field later doesn't change this
     * request; requestMode isn't taken from the builder and stays 0 unless a subclass sets it.
     */
    protected BaseNetRequest(Builder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        method = builder.method;
        url = builder.url;
        params = builder.params;
        retryPolicy = builder.retryPolicy;
        responseListener = builder.successListener;
        errorResponseListener = builder.errorListener;
    }

    /**
     * The subclass must attach the method, url, retry policy and listeners itself, since execute()
     * passes only the token and the params.
     */
    protected abstract Request<?> buildRequest(String token, JSONObject params);

    public void execute() {
        // The device key is read here, not in the constructor, so a key set between build() and
        // execute() is the one used.
        requestQueue.add(buildRequest(AdCoreConfig.getDeviceKey(), params));
    }

    public abstract static class Builder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected int method;
        protected String url;
        protected JSONObject params;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<?> successListener;
        protected Response.ErrorListener errorListener;

        /**
         * Context and queue are fixed per builder; the method starts at 0 (Volley's GET) and every
         * other field starts null until its setter runs.
         */
        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        /** A Volley Request.Method value (1 = POST). */
        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The same JSONObject is kept, not copied, so changes made to it before execute() reach
         * the request.
         */
        public Builder setRequestData(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<?> successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public abstract BaseNetRequest build();

        /**
         * Gives the same result as build() and adds nothing.
         */
        public BaseNetRequest buildRequest() {
            return build();
        }
    }
}
