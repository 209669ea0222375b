/*
 * Turns a web-page push action into an activity launch. When the action field matches and a data
 * object is present, it copies many fields from that object into Intent extras, each boolean with
 * its own default. It then adds the scene-path strings and a URL with the scene path appended. A
 * page type of 1 selects the style-1 web activity with two extra flags forced off, and any other
 * value selects the common web activity. It returns true after startActivity; otherwise, or on any
 * exception, it returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebViewActionHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String payload) {
        long timeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(payload);
            String action = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Read before the action check, so a payload without a data object fails the check
            // below instead of throwing.
            JSONObject data = json.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // All three conditions must hold. A missing or different action, or a data value that
            // is not a JSON object, returns false without starting anything.
            if (!TextUtils.isEmpty(action) && action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) && data != null) {
                // optInt coerces numeric strings and gives 0 when the key is absent. So a string
                // "1" becomes 1 and selects the style-1 activity, while a missing value falls to
                // the common one.
                int pageType = data.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The target class is not set yet; it is set after the page-type branch so the
                // same extras serve both activities.
                Intent intent = new Intent();
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pageType);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The raw URL is kept both as its own extra and as the input for the scene-path
                // URL built further down.
                String url = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // optBoolean returns the second argument when the key is missing or is neither a
                // boolean nor a "true"/"false" string, so these defaults decide page behaviour for
                // sparse payloads.
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                // These two strings go into the intent unchanged and also form the SceneAdPath
                // used to extend the URL.
                String appStatisEventName = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String externalWebCustomer = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), appStatisEventName);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), externalWebCustomer);
                SceneAdPath path = new SceneAdPath(appStatisEventName, externalWebCustomer);
                // The scene-path values are added to the raw URL, and the result is stored as
                // another extra.
                String weburl = com.telmeno.core.statistics.StatisticsHelper.appendSceneAdPath(url, path);
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), weburl);
                // setFlags replaces any existing flags rather than adding to them. 268435456 is
                // Intent.FLAG_ACTIVITY_NEW_TASK, required when the context may not be an Activity.
                intent.setFlags(268435456);
                // With no default given, optBoolean yields false for a missing key.
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The whole data object and the raw URL are also handed to the shared push-payload
                // helpers.
                PushPayloadHandler.putJsonExtra(intent, data);
                PushPayloadHandler.putStringExtras(intent, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                if (pageType == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // The style-1 page always receives these two extras as false, whatever the
                    // payload held.
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every page type other than 1, including the 0 from a missing value, opens
                    // the common web activity.
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // Starting the activity can throw, for example ActivityNotFoundException when the
                // activity is not declared; the catch then returns false.
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long timeMillis3 = System.currentTimeMillis() - timeMillis;
            if (timeMillis3 > 1691034858649L) {
                System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
