/*
 * Builds an org.json object holding one fixed entry and, when present, the action's data. It then
 * passes the object's text to PushPayloadHandler.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushPayloadHandler;

/**
 * 打开网页：把动作的数据作为网页动作交给 PushPayloadHandler（由 WebViewActionHandler 打开页面）。
 */
public class WebActionHandler implements ActionHandler {

    @Override
    public void handle(Context context, ActionParams params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (params.data != null) {
                // new JSONObject(Map) copies fastjson's object, which is a Map, into org.json's
                // type. Without data, only the fixed entry is sent.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(params.data));
            }
            PushPayloadHandler.handlePayload(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
