/*
 * Forwards events to the IThirdPartyStatistics class the app names in AdCoreParams. That class is
 * created once by reflection on first use and kept in the single instance. Events are dropped in
 * privacy mode, and also while the params or the class are missing.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Hands the core's events to the app's statistics class (AdCoreParams.getThirdPartyStatistics).
 */
public class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String event, JSONObject params) {
        if (AdCoreConfig.isPrivacyMode()) {
            return;
        }
        IThirdPartyStatistics target = getStatistics();
        if (target != null) {
            target.execUpload(context, event, params);
        }
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    private synchronized IThirdPartyStatistics getStatistics() {
        AdCoreParams params = AdCoreConfig.getParams();
        // If creation throws, the field stays null and the next call tries again; the class needs
        // a no-argument constructor.
        if (statistics == null && params != null && params.getThirdPartyStatistics() != null) {
            try {
                statistics = params.getThirdPartyStatistics().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statistics;
    }
}
