package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides which of the core's statistics events are kept from the record: true = kept out.
 */
public interface StatInterceptor {
    boolean intercept(String eventName, JSONObject params);
}
