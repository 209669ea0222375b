package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the core's clients of one server service: the context, the service's address and a request builder.
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    /** The server the service is on: the app's server unless a client names another. */
    protected String getBaseUrl() {
        return NetUrlUtils.getHost();
    }

    /** The path of the client's service on the server. */
    protected String getApiPath() {
        return "";
    }

    /** The path the {@link #getUrl} addresses start with: the service's path unless a client names another. */
    protected String getUrlPath() {
        return getApiPath();
    }

    /** The address of a path of the client's service. */
    protected String buildUrl(String path) {
        return NetUrlUtils.buildUrl(getBaseUrl(), getApiPath(), path);
    }

    /** The address of a path of the given service on the client's server. */
    protected String buildUrl(String apiPath, String path) {
        return NetUrlUtils.buildUrl(getBaseUrl(), apiPath, path);
    }

    protected String getUrl(String path) {
        return NetUrlUtils.joinUrl(getBaseUrl(), getUrlPath(), path);
    }

    /** The tag the client's requests carry on the queue (null: none). */
    protected String getRequestTag() {
        return null;
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
