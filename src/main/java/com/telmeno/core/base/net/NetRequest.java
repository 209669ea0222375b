package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.business.net.RequestQueues;

import org.json.JSONObject;

/**
 * One JSON request of the core, sent on the app's request queue.
 */
public class NetRequest {
    private final Builder builder;

    private NetRequest(Builder builder) {
        this.builder = builder;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    public void request() {
        RequestQueues.getPlainQueue(builder.context).add(new JsonObjectRequest(builder.method, builder.url,
                builder.json, builder.success, builder.fail));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private int method;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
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

        public Builder success(Response.Listener<JSONObject> success) {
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
