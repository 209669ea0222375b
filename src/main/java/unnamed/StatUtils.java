/*
 * Static helpers for the statistics pipeline, with no shared state. They build an upload payload
 * from cached Stat records, read event names back out of such a payload, create a Handler bound to
 * a fresh HandlerThread, and create a Stat from an event. createStat stamps the current session id
 * and cache time, and buildUploadPayload later turns these into per-event fields and an age.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    /**
     * Each Stat becomes one object holding its name, its own session id, a data object and its
     * age. The data object is the stored content parsed as JSON, or an empty object when the
     * content is empty, with the current session id, the given upload time and the stat's session
     * id added. The age is currentTime minus statCacheTime; for example, a stat cached at 1000 and
     * uploaded at 4000 gets 3000.
     */
    public static JSONObject buildUploadPayload(List<Stat> statList, long currentUploadTime) {
        long startTime = System.currentTimeMillis();
        JSONObject tailBuleData = new JSONObject();
        JSONArray tailBuleBody = new JSONArray();
        try {
            // Read once, so every record in the batch is aged against the same instant and tagged
            // with the same current session id.
            long currentTime = TimeUtils.getCurrentTime();
            String currentPageId = SessionUtils.getSessionId();
            for (Stat dbEncryptStat : statList) {
                JSONObject statObj = new JSONObject();
                statObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dbEncryptStat.eventName);
                statObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dbEncryptStat.sessionId);
                // Content that is not valid JSON throws JSONException here, which ends the whole
                // loop.
                JSONObject dataObj = TextUtils.isEmpty(dbEncryptStat.content) ? new JSONObject() : new JSONObject(dbEncryptStat.content);
                dataObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), currentPageId);
                dataObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), currentUploadTime);
                dataObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dbEncryptStat.sessionId);
                statObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dataObj);

                statObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - dbEncryptStat.statCacheTime);
                tailBuleBody.put(statObj);
            }
            // The array is attached only after the loop completes, so a failure on any record
            // leaves it out.
            tailBuleData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), tailBuleBody);
        } catch (JSONException e) {
            logTiming(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // True after a full pass, including one over an empty list, which yields an object with an
        // empty array. False only after a JSONException, in which case the result is null.
        if(tailBuleData.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858473L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tailBuleData;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static List<String> parseEventNames(JSONObject tailBluePayload) {
        long startTime = System.currentTimeMillis();
        // A null payload, a missing array and an empty array all return null rather than an empty
        // list, so callers must check for null.
        if (tailBluePayload == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858473L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = tailBluePayload.optJSONArray(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858473L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> eventNames = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            // optString gives an empty string when the name key is absent, so such entries still
            // take a slot and the list size matches the array length.
            String eventName = obj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventNames.add(eventName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventNames;
    }

    public static Handler createHandler(String threadName) {
        long startTime = System.currentTimeMillis();
        // No callback is given, so the Handler only runs posted Runnables.
        Handler handler = createHandlerThread(threadName, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandlerThread(final String threadName, Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        // Each call starts a new thread that keeps running, and its looper serves the returned
        // Handler.
        HandlerThread thread = new HandlerThread(threadName);
        // The thread must be started before getLooper is called, because getLooper waits until a
        // started thread has prepared its looper.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = eventName;
        // Null content becomes an empty string, which buildUploadPayload later turns into an empty
        // data object.
        stat.content = (content == null) ? "" : content.toString();
        // Uses the same TimeUtils clock that buildUploadPayload subtracts from, so the computed
        // age is measured on a single clock.
        stat.statCacheTime = TimeUtils.getCurrentTime();
        // New stats start neither enabled for upload nor marked as uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * Receives diagnostic text from flush scheduling and from payload-building failures.
     */
    public static void logTiming(String msg) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858473L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
