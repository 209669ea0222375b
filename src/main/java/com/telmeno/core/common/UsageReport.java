package com.telmeno.core.common;

import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long the main screen was used (ms) and how often it was opened today, as a statistics event.
 */
public class UsageReport implements Runnable {
    public static final String EVENT = "app_usage";

    private final long usageTime;
    private final int dailyCount;

    public UsageReport(long usageTime, int dailyCount) {
        this.usageTime = usageTime;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        try {
            params.put("usage_time", usageTime);
            params.put("daily_count", dailyCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsHelper.record(EVENT, params);
    }
}
