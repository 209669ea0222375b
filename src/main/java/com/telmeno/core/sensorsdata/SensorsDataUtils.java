package com.telmeno.core.sensorsdata;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Surface;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The analytics fields the core's ad statistics carry: merged event data, the carrier and the screen's natural size.
 */
public class SensorsDataUtils {

    /** Copies every field of source into dest (dest's field of the same name is replaced). */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dest.put(key, source.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The SIM's operator name, "" when there is none. */
    public static String getCarrier() {
        TelephonyManager telephony = (TelephonyManager) AdCoreConfig.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** The width of the screen held upright, from its size in the given rotation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    /** The height of the screen held upright, from its size in the given rotation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }
}
