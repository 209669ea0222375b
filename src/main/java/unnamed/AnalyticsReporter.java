/*
 * Turns ad, page and simple analytics calls into one JSON event and uploads it through
 * ThirdPartyStatistics. Each public report method calls buildEvent with a fixed action type: 0
 * show, 1 click, 2 page event, 3 page action, 4 page error, 5 simple. The ad variants take the id
 * from the request's getAdPositionId and also add its scene and source. buildEvent puts together
 * the fixed fields, the caller's data, the user's city and the ad counters. uploadEvent then picks
 * an event id from the action type, flattens one nested object and hands the result off. One
 * shared instance holds the application context and an ApiRequester.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建统计事件并通过第三方统计上传
 *
 * @see ApiRequester
 */
public class AnalyticsReporter {


    /**
     * Volatile so that a thread which skips the lock still sees a fully constructed instance.
     */
    private static volatile AnalyticsReporter instance = null;
    private Context appContext;
    private ApiRequester requester;

    private AnalyticsReporter(Context context) {
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // held for the life of the singleton.
        appContext = context.getApplicationContext();
        requester = new ApiRequester(context.getApplicationContext());
    }

    /**
     * Double-checked locking: only the first caller's context is used, and the contexts from later
     * calls are ignored.
     */
    public static AnalyticsReporter getInstance(Context context) {

        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter(context);
                }
            }
        }
        return instance;
    }


    /**
     * The show and click variants differ only by action type 0 or 1, and the WithExtra forms let
     * the caller seed the nested extra map.
     */
    public void reportAdShow(SceneAdRequest adRequest, String eventName, String pageName, int position, Map<String, Object> extData) {
        buildAndSend(adRequest.getAdPositionId(), eventName, pageName, position, 0, adRequest, extData);
    }

    public void reportAdShowWithExtra(SceneAdRequest adRequest, String eventName, String pageName, int position, Map<String, Object> extData, Map<String, Object> extra) {
        buildEvent(adRequest.getAdPositionId(), eventName, pageName, position, 0, adRequest, extData, extra);
    }

    public void reportAdClick(SceneAdRequest adRequest, String eventName, String pageName, int position, Map<String, Object> extData) {
        buildAndSend(adRequest.getAdPositionId(), eventName, pageName, position, 1, adRequest, extData);
    }

    public void reportAdClickWithExtra(SceneAdRequest adRequest, String eventName, String pageName, int position, Map<String, Object> extData, Map<String, Object> extra) {
        buildEvent(adRequest.getAdPositionId(), eventName, pageName, position, 1, adRequest, extData, extra);
    }

    public void reportPageEvent(String id, String eventName, String pageName, int position, Map<String, Object> extData) {
        buildAndSend(id, eventName, pageName, position, 2, null, extData);
    }

    public void reportPageAction(String id, String eventName, String pageName, int position, Map<String, Object> extData) {
        buildAndSend(id, eventName, pageName, position, 3, null, extData);
    }

    public void reportPageError(String id, String eventName, String pageName, int position, Map<String, Object> extData) {
        buildAndSend(id, eventName, pageName, position, 4, null, extData);
    }

    /**
     * Sends action type 5 with a decoded constant as the event name in place of a caller-supplied
     * one.
     */
    public void reportSimpleEvent(String id, String pageName, int position, Map<String, Object> extData) {
        buildAndSend(id, StringDecoder.decode(new byte[]{}, new byte[]{}), pageName, position, 5, null, extData);
    }

    private void buildAndSend(String id, String eventName, String pageName, int position, int actionType, SceneAdRequest adRequest, Map<String, Object> extData) {
        buildEvent(id, eventName, pageName, position, actionType, adRequest, extData, null);
    }

    /**
     * Fields are written in a fixed order, and the extData entries come after the built-in fields.
     * So an extData key equal to a built-in key replaces that value.
     */
    private void buildEvent(String id, String eventName, String pageName, int position, int actionType, SceneAdRequest adRequest, Map<String, Object> extData, Map<String, Object> extra) {
        JSONObject eventObj = new JSONObject();
        // An id that does not parse as an int, including null, is sent as -1. For example, "12"
        // gives 12 and "abc" gives -1.
        int idValue = -1;
        try {
            idValue = Integer.parseInt(id);
        } catch (Exception e) {
            // 非数字时保持 -1
        }
        try {
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), idValue);
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
            // Positions of zero or below are sent as an empty string, so 3 becomes "3" and 0
            // becomes "".
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position > 0 ? String.valueOf(position) : "");
            // This field's value is one of two decoded constants, chosen by whether eventName
            // equals a third.
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adRequest != null) {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getScene());
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSource());
            }

            if (extData != null) {
                for (Map.Entry<String, Object> entry : extData.entrySet()) {
                    eventObj.put(entry.getKey(), entry.getValue());
                }
            }
            // A non-null extra map from the caller is written to directly, so the city entry is
            // still in the caller's map afterwards.
            if (extra == null) {
                extra = new HashMap<>();
            }

            IUserService userService = ServiceLocator.getService(IUserService.class);
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            String city = null;
            // The city stays null when getWxUserInfo returns null, and it is still put into extra
            // under its key.
            if (wxUserInfo != null) {
                city = wxUserInfo.getCurrentCity();
            }
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject extraObj = new JSONObject(extra);
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraObj);
            ISdkConfigService sdkConfigService = ServiceLocator.getService(ISdkConfigService.class);
            int advShowTimes = sdkConfigService.getAdShowTimes(appContext);
            // The ad show and click counts are added only when positive, so a count of zero leaves
            // its key out of the event.
            if (advShowTimes > 0) {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advShowTimes);
            }
            int advClickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (advClickTimes > 0) {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advClickTimes);
            }
        } catch (JSONException ex) {
            // A JSON failure stops the remaining fields from being filled, but the partly built
            // object is still uploaded below.
            ex.printStackTrace();
        }
        uploadEvent(eventObj, actionType);
    }

    /**
     * Maps the action type to the event id passed to execUpload; types 0, 1, 3, 4 and 5 each take
     * their own decoded id.
     */
    private void uploadEvent(JSONObject eventObj, int eventAction) {
        String eventId = "";
        switch (eventAction) {
            case 0:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        // 没有事件id的类型(如 2)不上传
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // 将嵌套的对象展开到顶层
        JSONObject properties = eventObj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested key is removed first, and its entries then overwrite any top-level keys of
        // the same name.
        if (properties != null) {
            eventObj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator iterator = properties.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    eventObj.put(key, properties.opt(key));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // The upload goes through the statistics singleton using the stored application context.
        ThirdPartyStatistics.getInstance().execUpload(appContext, eventId, eventObj);
    }

    /**
     * Error callback for sendRequest; it logs a decoded prefix followed by the Volley error
     * message.
     */
    private static void logVolleyError(VolleyError volleyError) {
        LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
    }

    /**
     * Success callback for sendRequest; it logs a fixed decoded message and does not read the
     * response.
     */
    private static void logResponse(JSONObject response) {
        LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the two static log methods to ApiRequester.sendRequest as its success and error
     * listeners.
     */
    public void sendRequest(int type, String adId, String appPackageName, String positionId, String traceId) {
        requester.sendRequest(type, adId, appPackageName, positionId, traceId, AnalyticsReporter::logResponse, AnalyticsReporter::logVolleyError);
    }

}
