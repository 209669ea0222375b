/*
 * Implementers supply only callback. call parses a JSON string and forwards the resulting object;
 * text that is not a JSON object is logged and callback is never called.
 */
package com.syvetor.business.cocos.feed_display_support;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件回传给页面或游戏：callback 收到结果对象；call 收到它的 JSON 文本。
 */
public interface JsCallback {

    void callback(JSONObject result);

    default void call(String result) {
        try {
            callback(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
