package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the clients of one server service: holds the context and the request queue; a client names the path of
 * its service.
 */
public abstract class BaseNetClient {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueues.getPlainQueue(context);
    }

    /** The path of the client's service on the server. */
    protected abstract String getApiPath();
}
