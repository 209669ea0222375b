/*
 * Sends a numbered funnel of stage events to SensorsAnalytics under one shared event name. Each
 * report method builds a JSON payload with buildEvent, may add choice, timing or switch fields,
 * sends it, and then records the stage in currentStage. Stages 4, 5, 6 and 7 each have an
 * AtomicBoolean, so only the first call in each group is sent. reportStage1 and reportStage3 store
 * the start and resume times that putTimings later turns into elapsed durations. All state is
 * static and shared across the process, and nothing in this class resets the dedup flags.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阶段统计上报
 */
public class StageReporter {
    // 统一事件名
    private static final String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 阶段常量
    private final static float STAGE_1_0 = 1.0f;
    /**
     * The float constants are used only as currentStage values and in the stage 7 comparison; the
     * payload value is either a cast constant (1.0f becomes 1, 3.0f becomes 3) or a literal such
     * as 4, 50 or 51.
     */
    private final static float STAGE_2_0 = 2.0f;
    private final static float STAGE_2_1 = 2.1f;
    private final static float STAGE_2_11 = 2.11f;
    private final static float STAGE_2_12 = 2.12f;
    private final static float STAGE_2_2 = 2.2f;
    private final static float STAGE_2_21 = 2.21f;
    private final static float STAGE_2_22 = 2.22f;
    private final static float STAGE_2_3 = 2.3f;
    private final static float STAGE_2_31 = 2.31f;
    private final static float STAGE_2_32 = 2.32f;
    private final static float STAGE_3_0 = 3.0f;
    private final static float STAGE_4_1 = 4.1f;
    private final static float STAGE_4_2 = 4.2f;
    private final static float STAGE_4_3 = 4.3f;
    private final static float STAGE_5_1 = 5.1f;
    private final static float STAGE_5_2 = 5.2f;
    private final static float STAGE_6_0 = 6.0f;
    private final static float STAGE_7_0 = 7.0f;

    // 当前阶段
    private static float currentStage = 0;

    // 独立去重标志：每个阶段单独判断
    private static final AtomicBoolean stage6Reported = new AtomicBoolean(false);
    /**
     * stage4Reported is shared by reportStage41, 42 and 43, and stage6Reported by reportStage6 and
     * reportStage6Lite, so whichever variant is called first is the only one sent.
     */
    private static final AtomicBoolean stage7Reported = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Reported = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Reported = new AtomicBoolean(false);

    // 阶段1时记录的起始时间，单位毫秒
    private static long startTime = 0L;

    // 阶段3时记录的恢复时间，单位毫秒
    private static long resumeTime = 0L;

    // 配置标志的缓存
    private static Boolean cachedFlag = null;

    /**
     * 阶段1
     */
    public static void reportStage1(){
        // (int) STAGE_1_0 truncates 1.0f to the payload value 1.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_1_0);
        SensorsAnalytics.trackEvent(eventName, data);
        // currentStage is a plain static that is updated after the send, and each report
        // overwrites it, so it holds the most recently reported stage and not the highest one.
        currentStage = STAGE_1_0;

        // 标记开始时间
        markStartTime();
    }

    /**
     * 阶段2
     */
    public static void reportStage2(){
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_2_0);
        SensorsAnalytics.trackEvent(eventName, data);
        currentStage = STAGE_2_0;
    }

    /**
     * 阶段2.1
     */
    public static void reportStage21(){
        // The literal 50 is shared by reportStage21, 22 and 23, so only the decoded name passed to
        // buildEvent tells these three events apart.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // An empty value makes putOptionalFields skip the value field, so this event carries at
        // most the key field.
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventName, data);
        currentStage = STAGE_2_1;
    }

    /**
     * 阶段2.1.1/2.1.2
     *
     * @param firstChoice true对应2.1.1，false对应2.1.2
     */
    public static void reportStage2Choice(boolean firstChoice) {
        // Choice events use 51, while the prompt events before them use 50.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String choiceValue;
        // The value recorded in the payload comes from one of two fixed byte arrays, chosen by
        // firstChoice.
        if (firstChoice) {
            choiceValue = StringDecoder.decode(new byte[]{(byte) 0xbe, (byte) 0x8d, (byte) 0xd7, (byte) 0xfb, (byte) 0xdf, (byte) 0x92}, new byte[]{});
        } else {
            choiceValue = StringDecoder.decode(new byte[]{(byte) 0xb3, (byte) 0x31, (byte) 0xc7, (byte) 0x5d, (byte) 0xee, (byte) 0x27}, new byte[]{});
        }
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), choiceValue);
        SensorsAnalytics.trackEvent(eventName, data);
        // For example, true stores 2.11f and false stores 2.12f.
        if (firstChoice) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    /**
     * 阶段2.2
     */
    public static void reportStage22(){
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventName, data);
        currentStage = STAGE_2_2;
    }

    /**
     * 阶段2.2.1/2.2.2
     *
     * @param firstChoice true对应2.2.1，false对应2.2.2
     */
    public static void reportStage22Choice(boolean firstChoice) {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String choiceValue;
        if (firstChoice) {
            choiceValue = StringDecoder.decode(new byte[]{(byte) 0xa4, (byte) 0x1c, (byte) 0xcd, (byte) 0x6a, (byte) 0xc5, (byte) 0x03}, new byte[]{});
        } else {
            choiceValue = StringDecoder.decode(new byte[]{(byte) 0x34, (byte) 0xc6, (byte) 0x40, (byte) 0xaa, (byte) 0x69, (byte) 0xd0}, new byte[]{});
        }
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), choiceValue);
        SensorsAnalytics.trackEvent(eventName, data);
        if (firstChoice) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    /**
     * 阶段2.3
     */
    public static void reportStage23(){
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventName, data);
        currentStage = STAGE_2_3;
    }

    /**
     * 阶段2.3.1/2.3.2
     *
     * @param firstChoice true对应2.3.1，false对应2.3.2
     */
    public static void reportStage23Choice(boolean firstChoice) {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String choiceValue;
        if (firstChoice) {
            choiceValue = StringDecoder.decode(new byte[]{(byte) 0xab, (byte) 0x95, (byte) 0xc2, (byte) 0xe3, (byte) 0xca, (byte) 0x8a}, new byte[]{});
        } else {
            choiceValue = StringDecoder.decode(new byte[]{(byte) 0xfa, (byte) 0x0a, (byte) 0x8e, (byte) 0x66, (byte) 0xa7, (byte) 0x1c}, new byte[]{});
        }
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), choiceValue);
        SensorsAnalytics.trackEvent(eventName, data);
        if (firstChoice) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    /**
     * 阶段3
     */
    public static void reportStage3(){
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_3_0);
        SensorsAnalytics.trackEvent(eventName, data);
        currentStage = STAGE_3_0;

        // 标记恢复时间
        markResumeTime();
    }

    /**
     * 阶段4.1
     */
    public static void reportStage41(){
        // compareAndSet lets exactly one of the three 4.x calls send, even when called
        // concurrently, and currentStage changes only for that winning call.
        if (stage4Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            // The start delta is now minus startTime; if markStartTime has never run, startTime is
            // 0 and the value is the current epoch milliseconds.
            putTimings(data);
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_4_1;
        }
    }

    /**
     * 阶段4.2
     */
    public static void reportStage42(){
        if (stage4Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(data);
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_4_2;
        }
    }

    /**
     * 阶段4.3
     */
    public static void reportStage43(){
        if (stage4Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(data);
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_4_3;
        }
    }

    /**
     * 阶段5.1
     * @param enable 开关状态
     */
    public static void reportStage51(boolean enable){
        // reportStage51 and reportStage52 share stage5Reported, so the enable value sent is the
        // one from the first call.
        if (stage5Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_5_1;
        }
    }

    /**
     * 阶段5.2
     * @param enable 开关状态
     */
    public static void reportStage52(boolean enable){
        if (stage5Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_5_2;
        }
    }

    /**
     * 阶段6
     */
    public static void reportStage6(){
        if (stage6Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            putTimings(data);
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_6_0;
        }
    }

    /**
     * 阶段6：精简版，不带时间字段
     */
    public static void reportStage6Lite(){
        // This shares stage6Reported with reportStage6, so a Lite call first means stage 6 is
        // never sent with timings.
        if (stage6Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_6_0;
        }
    }

    /**
     * 阶段7
     * @param value 附加字段的值
     */
    public static void reportStage7(String value){
        // 当前阶段已到6及以上时跳过
        if (currentStage >= STAGE_6_0) {
            // Once currentStage reaches 6.0f or above, which includes 7.0f after stage 7 has been
            // sent, stage 7 is blocked; a later reportStage1 (1.0f) would lower currentStage
            // again.
            return;
        }

        // The stage check comes before compareAndSet, so a call skipped above does not use up the
        // stage 7 flag.
        if (stage7Reported.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            putTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventName, data);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * 构建事件JSON对象
     */
    private static JSONObject buildEvent(String paramName, int paramValue) {
        // If a put throws, the partly filled object is still returned, so callers never receive
        // null from here.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramValue);
            // The flag is read through isCachedFlagEnabled, so the config is read only on the
            // first event built.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isCachedFlagEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 添加可选字段
     */
    private static void putOptionalFields(JSONObject data, String keyKey, String keyValue) {
        if (data == null) {
            return;
        }

        try {
            // TextUtils.isEmpty is true for both null and "", so either input leaves that field
            // out.
            if (!TextUtils.isEmpty(keyKey)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyKey);
            }
            if (!TextUtils.isEmpty(keyValue)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加时间相关字段
     */
    private static void putTimings(JSONObject data) {
        if (data == null) {
            return;
        }

        try {
            // now is read once so that both deltas are measured from the same instant; for
            // example, start 1000, resume 4000 and now 10000 give 9000 and 6000.
            long now = System.currentTimeMillis();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (now - startTime));
            // resumeTime stays 0 until markResumeTime runs, so the resume delta is left out before
            // stage 3 or a direct markResumeTime call.
            if (resumeTime > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (now - resumeTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取配置标志，首次读取后缓存
     */
    private static boolean isCachedFlagEnabled() {
        // A null Boolean means the config has not been read yet; after the first read, the same
        // value is returned for the life of the process, even if the config changes.
        if (cachedFlag == null) {
            cachedFlag = AppConfigManager.getInstance().hasCustomValue();
        }
        return cachedFlag;
    }

    // ==================== 时间记录方法 ====================

    /**
     * 记录开始时间
     */
    public static void markStartTime(){
        // This method is public, so callers can reset the origin used by putTimings without
        // sending a stage 1 event.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startTime = System.currentTimeMillis();
    }

    /**
     * 记录恢复时间
     */
    public static void markResumeTime(){
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Calling this again moves the resume origin, so later timing fields are measured from the
        // most recent call.
        resumeTime = System.currentTimeMillis();
    }
}
