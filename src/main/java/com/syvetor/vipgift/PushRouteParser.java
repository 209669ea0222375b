/*
 * Singleton that turns a launch intent into a push route string. The intent's data URI is used
 * first, with a string extra as the fallback, and the result is parsed as JSON whose payload field
 * holds a second JSON string with a type and a value. The value goes to the push service when the
 * type is valid, and is returned when the type is checked. Otherwise the result is an empty
 * string.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterServiceManager;

public class PushRouteParser {

    private static PushRouteParser instance;

    private PushRouteParser() {
    }

    /**
     * Created lazily; the second null check inside the lock keeps two threads that both saw null
     * from creating two instances.
     */
    public static PushRouteParser getInstance() {
        if (instance == null) {
            synchronized (PushRouteParser.class) {
                if (instance == null) {
                    instance = new PushRouteParser();
                }
            }
        }
        return instance;
    }

    /**
     * Expects a non-null intent. Example: a data URI present beats any extra; with neither, or an
     * empty string, nothing is parsed and "" comes back.
     */
    public String parseIntent(Intent intent) {
        String notificationExtraData = null;
        if (intent.getData() != null) {
            notificationExtraData = intent.getData().toString();
        }
        if (TextUtils.isEmpty(notificationExtraData) && intent.getExtras() != null) {
            notificationExtraData = intent.getExtras().getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        LogUtils.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + notificationExtraData);
        //如果字段存在，那么进行push的相关解析
        if (!TextUtils.isEmpty(notificationExtraData)) {
            // The returned bean is never null; when parsing fails its type and value stay unset,
            // and what the two checks do with that depends on the bean.
            NotificationExtraBean notificationExtraBean = parseExtras(notificationExtraData);
            // The two checks are independent: a payload can be dispatched, returned, both or
            // neither.
            if (notificationExtraBean.isTypeValid()) {
                RouterServiceManager.getInstance().getPushService().handlePushValue(notificationExtraBean.getValue());
            }
            if (notificationExtraBean.isTypeChecked()) {
                return notificationExtraBean.getValue();
            }
        }
        return "";
    }

    /**
     * Static, so it is set at class initialisation, before any instance method that logs with it
     * can run.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String firstTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String thirdTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraJsonKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationExtraBean parseExtras(String jsonData) {
        NotificationExtraBean notificationExtraBean = new NotificationExtraBean();
        try {
            JSONObject object = new JSONObject(jsonData);
            object.optString(firstTextKey);
            object.optInt(numberKey);
            object.optString(secondTextKey);
            object.optString(thirdTextKey);
            // optString gives "" for a missing key, and new JSONObject("") throws, so a missing
            // payload lands in the catch.
            String payload = object.optString(extraJsonKey);
            JSONObject payloadJsonObject = new JSONObject(payload);
            String realType = payloadJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String value = payloadJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Type and value are set only after both reads succeed, so the bean gets both or
            // neither.
            notificationExtraBean.setType(realType);
            notificationExtraBean.setValue(value);

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notificationExtraBean;
    }

    /**
     * Maps codes 0 to 6 and 8 to their own labels; 7 and every other code share the default label.
     */
    private String describeCode(byte code) {
        switch (code) {
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
