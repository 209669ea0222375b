package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.business.net.RequestQueues;

import org.json.JSONObject;

/**
 * One request of the core, sent on the app's request queue.
 */
public class NetRequest {
    private final Builder builder;

    private NetRequest(Builder builder) {
        this.builder = builder;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Sends the request: with a JSON body it answers JSON (a Listener of JSONObject); without one (a notice url) it
     * answers the response's text (a Listener of String).
     */
    @SuppressWarnings("unchecked")
    public void request() {
        Request<?> request = builder.json != null
                ? new JsonObjectRequest(builder.method, builder.url, builder.json,
                (Response.Listener<JSONObject>) builder.success, builder.fail)
                : new StringRequest(builder.method, builder.url, (Response.Listener<String>) builder.success,
                builder.fail);
        RequestQueues.getPlainQueue(builder.context).add(request);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private int method;
        private JSONObject json;
        private Response.Listener<?> success;
        private Response.ErrorListener fail;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** A Volley Request.Method value (1 = POST). */
        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder success(Response.Listener<?> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
