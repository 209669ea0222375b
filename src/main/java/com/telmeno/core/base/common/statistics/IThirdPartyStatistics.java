package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's statistics upload; the core hands it its events (see ThirdPartyStatistics).
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String event, JSONObject params);
}
