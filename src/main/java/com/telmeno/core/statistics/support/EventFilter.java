package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * A rule that keeps statistics events out of the upload: true = filtered out. As the recorder's interceptor it
 * intercepts what it filters.
 */
public interface EventFilter extends StatInterceptor {
    boolean filter(String eventName, JSONObject params);

    @Override
    default boolean intercept(String eventName, JSONObject params) {
        return filter(eventName, params);
    }
}
