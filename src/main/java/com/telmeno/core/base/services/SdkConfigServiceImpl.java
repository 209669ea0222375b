/*
 * Keeps per-day counts of ads shown and clicked in one private preferences file, next to a
 * yyyyMMdd stamp of the day they belong to. Every read and every increment first goes through
 * today(), which clears the file and writes the new stamp when the stored stamp is not today's.
 * Counts therefore restart at 0 on the first use after the local date changes.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the ads shown and clicked per day in the core's preferences; a new day starts the counts at 0.
 */
public class SdkConfigServiceImpl implements ISdkConfigService {
    private static final String PREFS_NAME = "core_ad_times";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOW = "show";
    private static final String KEY_CLICK = "click";

    @Override
    public int getAdShowTimes(Context context) {
        return today(context).getInt(KEY_SHOW, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return today(context).getInt(KEY_CLICK, 0);
    }

    /** Counts one ad shown today. */
    public void addAdShowTimes(Context context) {
        add(context, KEY_SHOW);
    }

    /** Counts one ad clicked today. */
    public void addAdClickTimes(Context context) {
        add(context, KEY_CLICK);
    }

    /**
     * The read and the apply happen under this instance's lock, so two threads adding through the
     * same instance end 2 higher and do not both write the same old value plus 1.
     */
    private synchronized void add(Context context, String key) {
        SharedPreferences prefs = today(context);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    private static SharedPreferences today(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // When no stamp is stored yet or it is another day's, both counts are dropped: a show
        // count of 7 left under yesterday's stamp reads as 0 today.
        if (!day.equals(prefs.getString(KEY_DAY, ""))) {
            // Editor.clear() is applied before the puts of the same edit, so the new stamp
            // survives the clear.
            prefs.edit().clear().putString(KEY_DAY, day).apply();
        }
        return prefs;
    }
}
