package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StringKey;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps an action string to its handler and, separately, routes to a page with a JSON extra and
 * records an analytics event. createHandler switches on the action's hash code and then confirms
 * with equals against a decoded constant, so a hash collision cannot pick the wrong handler.
 * Unknown or null actions and null params yield null, which callers must check. routeAndTrack
 * builds one JSON object for the ARouter navigation and a second for the SensorsData track call,
 * both carrying the same extra.
 */
public class ActionHandlerFactory {

    public ActionHandler createHandler(ActionParams params) {
        if (params == null || params.action == null) {
            return null;
        }
        String action = params.action;
        // 先比较哈希值，再比较字符串
        switch (action.hashCode()) {
            case 1071320014:
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new ExtraActionHandler();
                }
                break;
            case -940242166:
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new WebActionHandler();
                }
                break;
            case -1282364615:
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return new UriActionHandler();
                }
                break;
            default:
                break;
        }
        return null;
    }

    public static void routeAndTrack(String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and navigation still goes ahead with whatever the
            // object holds.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Builds the route from a decoded path, adds two string extras, the second being the JSON
        // text, and calls navigation() with no Context argument.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString()).navigation();

        //添加自定义打点
        JSONObject jsonObject2 = new JSONObject();
        try {
            // Here the extra is stored under StringKey.settingZ, not under the decoded key used
            // for routing.
            jsonObject2.put(StringKey.settingZ, extra);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Tracked after navigation has been requested, both on the caller's thread.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2);
    }
}
