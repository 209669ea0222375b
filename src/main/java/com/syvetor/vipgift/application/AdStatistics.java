/*
 * Forwards ad-core statistics events to a signed request when the event name is listed in EVENTS.
 * It logs the event with its params, then logs the response and stores one field of it in
 * StatisticsStore when that field is non-empty. Request errors go to the error log, and thrown
 * exceptions are printed, never propagated.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SecureRequest;

public class AdStatistics implements IThirdPartyStatistics {
    private static final List<String> EVENTS = Arrays.asList();

    @Override
    public void execUpload(Context context, String event, JSONObject params) {
        // Any event name not in EVENTS returns here without logging or sending anything.
        if (EVENTS.contains(event)) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), event + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
                SecureRequest.getInstance().sendSigned(params, response -> {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    // optString returns a non-null value even when the key is absent, so the
                    // emptiness check alone decides whether anything is saved.
                    String resultValue = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(resultValue)) {
                        StatisticsStore.saveValue(resultValue);
                    }
                }, error -> {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
