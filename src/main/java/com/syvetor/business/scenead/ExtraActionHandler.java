/*
 * Turns ActionParams into a JSON payload, with a decoded key set to a decoded constant plus
 * params.data under a second key when present, and passes its text to PushPayloadHandler with the
 * application context. A JSONException is only printed, and then no payload is handled.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushPayloadHandler;

public class ExtraActionHandler implements ActionHandler {

    @Override
    public void handle(Context context, ActionParams params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null data leaves the key out rather than storing a JSON null.
            if (params.data != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.data);
            }
            PushPayloadHandler.handlePayload(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
