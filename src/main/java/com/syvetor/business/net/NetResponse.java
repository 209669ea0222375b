package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A request that was sent, kept so that its owner can cancel it.
 */
public class NetResponse {

    private final Request<?> request;

    private NetResponse(Request<?> request) {
        this.request = request;
    }

    public static NetResponse wrap(Request<?> request) {
        return new NetResponse(request);
    }

    public static void cancel(NetResponse response) {
        if (response != null) {
            response.request.cancel();
        }
    }
}
