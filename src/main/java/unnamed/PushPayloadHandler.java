/*
 * Processes a push payload string in up to three stages. First it reads a nested JSON object to
 * update the core token and the statistics push parameter and, if asked, to start the app's launch
 * activity. Then it offers the raw payload to two static methods found by reflection. Only if
 * neither reports success does it send the payload through ChainDispatcher. The remaining helpers
 * copy a URL, a channel or a JSON field into Intent extras and build a JSON string from a token
 * and a parameter string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.CoreHelper;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPayloadHandler {
    /**
     * Resolved once in the static initializer, and stays null when its class or method cannot be
     * found, in which case handlePayload skips it. The target must be static, take (Context,
     * String) and return a boolean, since it is invoked with a null receiver and its result is
     * cast.
     */
    private static Method primaryHandler;
    private static Method fallbackHandler;

    static {
        try {
            // Each lookup has its own try block, so a failure in the first does not prevent
            // resolving the second.
            final Class<?> klass1 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryHandler = klass1.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            final Class<?> klass2 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackHandler = klass2.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }


    public static void handlePayload(Context context, String payload) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean success = false;
        try {
            // A malformed payload, or one without this nested object, skips only the first stage.
            // The reflective and chain stages still run with the raw payload.
            JSONObject jsonObject = new JSONObject(payload).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject != null) {
                String token = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or missing token leaves the current token as it is.
                if (!TextUtils.isEmpty(token)){
                    CoreHelper.setToken(token);
                }
                // Unlike the token, this value is passed on even when absent, in which case
                // optString yields an empty string.
                StatisticsHelper.updatePushParam(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The activity starts only when the flag is true and the core params supply a
                // launch class. FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
                // a context that is not an Activity.
                if (jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && CoreHelper.getParams() != null && CoreHelper.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, CoreHelper.getParams().getLaunchActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }


        // try the reflectively resolved handlers first
        try {
            if (primaryHandler != null) {
                // An exception inside the handler, or a null or non-boolean result, is caught and
                // counts as not handled.
                success = (boolean) primaryHandler.invoke(null, context, payload);
            }
        } catch (Exception e) {
        }
        // The fallback is tried only after the primary declines or fails.
        if (!success) {
            try {
                if (fallbackHandler != null) {
                    success = (boolean) fallbackHandler.invoke(null, context, payload);
                }
            } catch (Exception e) {
            }
        }

        //派发处理
        if(!success){
            // The chain's own result is ignored. The payload reaches the chain only when neither
            // reflective handler returned true.
            ChainDispatcher.dispatch(context, payload);
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858648L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one string field of the JSON object into one extra. A missing field is stored as an
     * empty string, because optString falls back to "" rather than null.
     */
    public static void putJsonExtra(Intent intent, JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (intent != null && jsonObject != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858648L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putStringExtras(Intent intent, String url, String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is added without a non-empty url. The channel extra is added only alongside the
        // url, and only when it is non-empty.
        if (intent != null && !TextUtils.isEmpty(url)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            if (!TextUtils.isEmpty(channel)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            }
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858648L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858648L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Puts the token and the parsed params under two keys and returns the JSON text. If params is
     * not valid JSON, the exception is printed and the result holds only the token entry, because
     * the token was put first.
     */
    public static String buildJsonPayload(String token, String params) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jSONObject2 = jSONObject.toString();
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858648L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject2;
    }

}
