/*
 * Obtains a device ID from the FMAgent SDK and hands it to callers registered through fetchId.
 * initialize builds SDK options with a callback, then initializes the SDK on a background thread
 * and also asks it directly through onEvent; both paths store a Pair and go through deliverResult,
 * which notifies queued callbacks while the fetch is unresolved and sends an AdConfigRequest.
 * fetchId answers at once from an SDK result or a stored token under seven days old, or else
 * queues the callback until deliverResult or a delayed notifyWaiters runs. All state is static and
 * shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdFetcher {
    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_ONEVENT = 1;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Start of the timing window in elapsed realtime; initialize resets it, and the durations sent
     * to EventReporter are measured from it.
     */
    public static long startRealtime = SystemClock.elapsedRealtime();
    /**
     * Callbacks waiting for an ID; being copy-on-write, the loops in deliverResult and
     * notifyWaiters walk a snapshot while fetchId may add on another thread.
     */
    private static final List<DeviceIdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    private static String cachedId;
    /**
     * fetchId sets this to false at the start of each fetch; deliverResult and notifyWaiters
     * notify only while it is false, and each sets it to true before calling back.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    /**
     * ID from the SDK callback, tagged SOURCE_CALLBACK; resolveCachedId prefers it over
     * directResult.
     */
    public static Pair<String, Integer> callbackResult;
    /**
     * ID returned by FMAgent.onEvent right after init, tagged SOURCE_ONEVENT.
     */
    public static Pair<String, Integer> directResult;

    public interface DeviceIdCallback {
        void onResult(String deviceId);
    }

    public static void initialize(Context context) {
    long dur_start = System.currentTimeMillis();
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startRealtime = SystemClock.elapsedRealtime();

        // The options turn off the install package list and sensors; the callback runs whenever
        // the SDK produces an ID.
        TDOption opt = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
    public void onEvent(String deviceId) {
    long dur_start = System.currentTimeMillis();
                        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
                        // Stored before deliverResult, so a later fetchId can still read it
                        // through resolveCachedId when no callback was waiting.
                        callbackResult = new Pair<>(deviceId, SOURCE_CALLBACK);
                        deliverResult(deviceId, SOURCE_CALLBACK, startRealtime);
                        // Only a non-empty ID becomes the token that fetchId falls back to within
                        // seven days.
                        if (!TextUtils.isEmpty(deviceId)) {
                            CacheStore.setToken(deviceId);
                        }
                        // This request is sent for every callback ID, whether or not it is empty.
                        new BlackPkgNetController(context).request(deviceId,null,null);
    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }
                })
                .build();

        // init and onEvent run off the calling thread, so initialize returns before any ID exists.
        MainThreadPoster.postToBackground(() -> initSdk(context, opt));
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    private static void initSdk(Context context, TDOption opt) {
    long dur_start = System.currentTimeMillis();
        // A failing init is logged and its stack trace printed; onEvent is still called
        // afterwards.
        try {
            FMAgent.init(context, opt);
        } catch (Exception e) {
            LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
        String deviceId = FMAgent.onEvent(context);
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        // Recorded even when empty; resolveCachedId returns it only when callbackResult is null.
        directResult = new Pair<>(deviceId, SOURCE_ONEVENT);
        deliverResult(deviceId, SOURCE_ONEVENT, startRealtime);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * The stored value is what fetchId passes as the delay, in milliseconds, to
     * postToBackgroundDelayed before notifyWaiters runs.
     */
    public static void saveTimestamp(long timestamp) {
    long dur_start = System.currentTimeMillis();
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        CacheStore.setLastCheckTime(timestamp);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * With a non-empty ID, notifies and clears queued callbacks if any exist and the fetch is
     * unresolved, then sends an AdConfigRequest with the ID and source whether or not anyone was
     * waiting; an empty ID skips both. The duration report is sent in every case, measured from
     * timeoutStartTime.
     */
    private static void deliverResult(String deviceId, int source, long timeoutStartTime) {
    long dur_start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(deviceId)) {
            if (pendingCallbacks.size() > 0 && !resolved.get()) {
                // Set before the callbacks run, so a notifyWaiters that runs later finds the fetch
                // resolved and does nothing.
                resolved.set(true);
                cachedId = deviceId;
                for (DeviceIdCallback callback : pendingCallbacks) {
                    callback.onResult(deviceId);
                }
                pendingCallbacks.clear();
                EventReporter.reportStatus(false, SOURCE_NONE, SystemClock.elapsedRealtime() - timeoutStartTime);
                LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            AdConfigRequest configRequest = new AdConfigRequest(AdCoreConfig.getContext());
            configRequest.sendWithType(deviceId, source);
        }
        EventReporter.reportDuration(false, SystemClock.elapsedRealtime() - timeoutStartTime, source);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Example: with no SDK result yet and a token saved three days ago, the callback gets the
     * token at once. With the token eight days old and a last check time of 5000, the callback is
     * queued and notifyWaiters runs after 5000 ms unless a non-empty SDK ID arrives first.
     */
    public static void fetchId(DeviceIdCallback deviceIdCallback) {
    long dur_start = System.currentTimeMillis();
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceIdCallback);
        // Each call starts a new fetch; clearing the flag lets queued callbacks be notified again.
        resolved.set(false);
        if (deviceIdCallback == null) {
            // A null callback only marks the fetch resolved; nothing is cached or reported.
            resolved.set(true);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            return;
        }

        String id = resolveCachedId();

        if (TextUtils.isEmpty(id)) {
            long nowTimestamp = CacheStore.getTimestamp();
            long currentTime = System.currentTimeMillis();
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, so the stored token is used only when the
            // saved timestamp is under seven days old.
            if (currentTime - nowTimestamp < 7 * 24 * 60 * 60 * 1000L) {
                id = CacheStore.getToken();
                LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            } else {
                LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long lastValue = CacheStore.getLastCheckTime();
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastValue);
        // A last check time of 0 means no waiting: the callback gets the id at once, even if it is
        // empty.
        if (TextUtils.isEmpty(id) && lastValue != 0) {
            pendingCallbacks.add(deviceIdCallback);
            MainThreadPoster.postToBackgroundDelayed(() -> {
                notifyWaiters();
            }, lastValue);
        } else {
            resolved.set(true);
            cachedId = id;
            // The callback runs on the thread that called fetchId.
            deviceIdCallback.onResult(id);
            EventReporter.reportStatus(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startRealtime);
            LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        }

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Runs after the delay from fetchId; if nothing resolved the fetch first, every queued
     * callback gets resolveCachedId's value, which is "" when neither SDK result exists.
     */
    private static void notifyWaiters() {
    long dur_start = System.currentTimeMillis();
        if (!resolved.get() && pendingCallbacks.size() >= 1) {
            resolved.set(true);
            String id = resolveCachedId();
            cachedId = id;
            for (DeviceIdCallback callback : pendingCallbacks) {
                callback.onResult(id);
            }
            // The size is logged before clear, so it counts the callbacks just notified.
            LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
            pendingCallbacks.clear();
            EventReporter.reportStatus(false, SOURCE_NONE, SystemClock.elapsedRealtime() - startRealtime);
        }

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Checks callbackResult, then directResult, else returns ""; a hit reports status true with
     * that result's source.
     */
    private static String resolveCachedId() {
    long dur_start = System.currentTimeMillis();
        if (callbackResult != null) {
            EventReporter.reportStatus(true, callbackResult.second, SystemClock.elapsedRealtime() - startRealtime);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            return callbackResult.first;
        } else if (directResult != null) {
            EventReporter.reportStatus(true, directResult.second, SystemClock.elapsedRealtime() - startRealtime);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            return directResult.first;
        }

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return "";
    }

    /**
     * null until a fetch resolves, since the field starts unset.
     */
    public static String getCachedId() {
    long dur_start = System.currentTimeMillis();

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return cachedId;
    }

    public static boolean isResolved() {
    long dur_start = System.currentTimeMillis();

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858730L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return resolved.get();
    }
}
