/*
 * Builds analytics events for the ad lifecycle and uploads them. Each public static report method
 * reads a StatisticsAdBean, an AdInfoBean or plain arguments and fills an org.json JSONObject,
 * mostly through the shared helpers putPositionFields, putAdFields, putLimitFields and
 * putSensorsEventData. It then hands the object and an event name to the lazily created singleton.
 * That instance's submit or submitWithThirdParty calls buildPayload, which layers the event data
 * over a copy of a device and app map built once in the constructor, plus per-call network, city
 * and timestamp values, and uploads the result through AdControllerManager. applyPositionConfig
 * writes limit settings into a bean that putLimitFields reads later, so it has to run before the
 * reports that include those settings.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdInfoBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
  /**
   * Public, static and not final, so any caller can replace the tag that the debug output of
   * buildPayload and reportAdRequestResult is logged under.
   */
  public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Built once by buildCommonParams in the constructor and wrapped as unmodifiable. buildPayload
   * copies it into a fresh JSONObject for each event, so values added per event never end up in
   * this shared map.
   */
  private final Map<String, Object> commonParams;
  /**
   * Maps a result code to the message text that matchesErrorCode accepts for it. It is filled only
   * in the static initializer below and only read afterwards.
   */
  private static final Map<Integer, String> errorCodeMessages;

  // Lazily created singleton instance
  private static class InstanceHolder {
    /**
     * Created the first time InstanceHolder is touched, which is the first getInstance call. JVM
     * class initialization runs this exactly once, even with concurrent callers. Because the
     * constructor runs buildCommonParams, AdCoreConfig.getApplication must already return the
     * application at that moment: its resources are read outside any try block there.
     */
    private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
  }

  /**
   * Private so that the holder is the only creator; every report goes through the single instance
   * and its one commonParams map.
   */
  private AdStatisticsReporter() {
    commonParams = buildCommonParams();
  }

  static {
    // The entries are fixed at class load. matchesErrorCode reads them to decide which request
    // results of one strategy type still get uploaded.
    errorCodeMessages = new HashMap<>();
    errorCodeMessages.put(310001,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(40021,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(40006,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(40004,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(40003,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(20001,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(6000,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    errorCodeMessages.put(5004,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    // An empty stored message means any message is accepted for this code. For example,
    // matchesErrorCode(200, "whatever") and matchesErrorCode(200, null) both return true.
    errorCodeMessages.put(200, "");
  }

  /**
   * Reading InstanceHolder.INSTANCE triggers the holder's class initialization on the first call;
   * later calls just return the same object.
   */
  private static AdStatisticsReporter getInstance() {
    long start = System.currentTimeMillis();
    AdStatisticsReporter result = InstanceHolder.INSTANCE;
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Delegates straight to SessionUtils. None of the report methods in this class call it.
   */
  public static String getDeviceId() {
    long start = System.currentTimeMillis();
    String result = SessionUtils.getDeviceId();
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Serializes the bean with fastjson, restricted by a JsonFieldFilter built for the bean's
   * runtime class, then reparses the text as an org.json JSONObject because the submit path takes
   * that type. The event must be non-null, since getClass is called on it. Unlike the
   * StatisticsAdBean reports, no sensors event data is merged in.
   */
  public static void reportRawBean(AdEventBean event) {
    long start = System.currentTimeMillis();
    String json = JSON.toJSONString(event, new JsonFieldFilter(event.getClass()), new SerializerFeature[]{});
    try {
      // A parse failure lands in the catch, which prints the stack trace, and nothing is uploaded
      // for this event.
      JSONObject obj = new JSONObject(json);
      // Goes through submitWithThirdParty, so the third-party forwarding rule applies to this
      // event name as well.
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static void reportAdNoop(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * No null check: bean must be non-null. Only the ad pos id, the session id, the config version
   * and the channel are sent, not the full position field set.
   */
  public static void reportAdInit(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
      // The config version and channel come from the same global sources that putPositionFields
      // uses for the other reports.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigVersion());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getParams().getChannel());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Runs after the try block, so a put that failed still leaves the earlier keys in place and
    // the event is sent anyway.
    putSensorsEventData(json, bean);
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
        json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Sends the strategy outcome for a position: the position fields, the strategy, crowd and module
   * identifiers, the config result code and message, and the request timings from the bean. bean
   * must be non-null.
   */
  public static void reportAdStrategy(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    JSONObject json = new JSONObject();
    try {
      // putPositionFields catches its own JSONException, so a failure inside it does not skip the
      // strategy fields that follow.
      putPositionFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStgType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getCrowdId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getAdModule());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getAdModuleName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getConfigResultCode());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getConfigResultMessage());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getFinishRequestTime());
      json.put(
          StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getSessionId());
      // Adds the limit values only if applyPositionConfig or another setter has stored them on the
      // bean. The call is inside the try because the helper rethrows JSONException.
      putLimitFields(json, bean);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    putSensorsEventData(json, bean);
    // The send is outside the try, so a JSONException part-way through still uploads the keys
    // written before it.
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
        json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The request timings arrive as arguments here rather than from the bean's getStartRequestTime
   * and getFinishRequestTime. The submit call sits inside the try, so a JSONException anywhere in
   * this block means the event is not uploaded at all, unlike reportAdStrategy.
   */
  public static void reportAdLoad(StatisticsAdBean bean, long requestStartTime, long requestFinishTime, long requestTake) {
    long start = System.currentTimeMillis();
    JSONObject json = new JSONObject();
    try {
      putPositionFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillCount());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestStartTime);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestFinishTime);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestTake);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
      // -1 marks an unset eCPM, and the key is left out. For example, -1 gives no key, while 0 or
      // 1.5 is written as is. The current placement eCPM below follows the same rule.
      if (bean.getCachePlacementEcpm() != -1) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
      if (bean.getCurrentPlacementEcpm() != -1) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());
      // The cache time is written only when positive, so 0 or a negative value produces no key.
      if (bean.getCacheTake() > 0) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitType());
      // These three checks use the same conditions as putLimitFields, which runs again further
      // down on the same object.
      if (!TextUtils.isEmpty(bean.getLimitStg())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
      }
      if (bean.getLimitAdId() != null
          && bean.getLimitAdId().size() > 0) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
      }
      if (bean.getLimitPlatform() != null
          && bean.getLimitPlatform().size() > 0) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
      }
      // The value from getMSessionId is optional: null or empty leaves the key out.
      if (!TextUtils.isEmpty(bean.getMSessionId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMSessionId());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPreloadType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
      // The predict eCPM and the predict id are optional strings, while the isPredict flag above
      // is always written. putAdFields writes the same trio for the other reports.
      if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
      }
      if (!TextUtils.isEmpty(bean.getPredictId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
      }
      // Limit fields, then the bean's own event data, are merged before sending, so both are part
      // of the uploaded payload.
      putLimitFields(json, bean);
      putSensorsEventData(json, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Copies the limit settings from the bean, each only when present: the limit value from
   * getLimitStg when non-empty, and the id and platform lists when non-null and non-empty. An
   * empty list is treated like a missing one. It throws JSONException to the caller instead of
   * catching it.
   */
  private static void putLimitFields(JSONObject json, StatisticsAdBean bean) throws JSONException {
    long start = System.currentTimeMillis();
    if (!TextUtils.isEmpty(bean.getLimitStg())) {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getLimitStg());
    }
    if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
    }
    if (bean.getLimitPlatform() != null
        && bean.getLimitPlatform().size() > 0) {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // True when the code is listed and its stored message is empty, equal to the given one,
  // or one of the separated alternatives
  private static boolean matchesErrorCode(int code, String message) {
    long start = System.currentTimeMillis();
    // A code that is not in the map never matches. For example, 12345 returns false whatever the
    // message is.
    if (errorCodeMessages.containsKey(code)) {
      String expected = errorCodeMessages.get(code);
      // TextUtils.isEmpty is true for both null and "", so such an entry accepts every message,
      // including a null one.
      if (TextUtils.isEmpty(expected)) {
        long duration = System.currentTimeMillis() - start;
        if (duration > 1691034858579L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
      }
      if (expected != null) {
        // A stored message without the separator needs an exact, case-sensitive match; a null
        // message never equals it.
        if (!expected.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          boolean result = expected.equals(message);
          long duration = System.currentTimeMillis() - start;
          if (duration > 1691034858579L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
        }
        // String.split treats the separator as a regular expression. Each resulting part is
        // compared exactly, the first equal part returns true, and if none matches the method
        // falls through to false.
        String[] parts = expected.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String part : parts) {
          if (part.equals(message)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1691034858579L) {
              System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
          }
        }
      }
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return false;
  }

  /**
   * When the bean carries its own event data JSON, it is merged into the target through
   * SensorsDataUtils.mergeJson, with the source first and the target second, the same order
   * buildPayload uses. A bean without event data leaves the target unchanged. Callers invoke it
   * after writing their own fields.
   */
  private static void putSensorsEventData(JSONObject keyArray, StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean.getEventDataJsonObject() != null) {
      SensorsDataUtils.mergeJson(bean.getEventDataJsonObject(), keyArray);
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Has three outcomes: log only, drop, or upload. Debug builds log the would-be payload when
   * nothing is uploaded. bean may be null, but when it is not, getStgType must be non-null for the
   * comparison below.
   */
  public static void reportAdRequestResult(StatisticsAdBean bean, int code, String message) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // Beans not flagged by isSourceRequestUpload never upload a request result. In debug builds
    // the fields are still assembled and logged so the result stays visible.
    if (!bean.isSourceRequestUpload()) {
      if (AdCoreConfig.isDebug()) {
        try {
          JSONObject requestInfo = new JSONObject();
          putAdFields(bean, requestInfo);
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
          if (bean.getS2SRequestPriceTake() > 0) {
            requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
          }
          if (bean.getS2SRequestMaterialTake() > 0) {
            requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
          }

          // The debug output wraps requestInfo in an outer object with a label entry and
          // pretty-prints it through JsonUtils.formatJson before logging.
          JSONObject jsonObject = new JSONObject();
          jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}));

          jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestInfo);
          LogUtils2.debug(logTag
              , JsonUtils
                  .formatJson(jsonObject
                      .toString()));

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // For one particular strategy type, results are filtered. A bean whose priority equals a fixed
    // value is logged at info level and still uploaded below. Any other priority is uploaded only
    // when matchesErrorCode accepts the code and message: code 200 always passes, and an unlisted
    // code never does.
    if (bean.getStgType().equals(
        StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
        LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        // A rejected result gets the same debug-only logging as the non-upload branch above and
        // then returns without sending.
        if (!matchesErrorCode(code, message)) {
          if (AdCoreConfig.isDebug()) {
            try {
              JSONObject requestInfo = new JSONObject();
              putAdFields(bean, requestInfo);
              requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
              requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
              requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
              requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
              requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
              if (bean.getS2SRequestPriceTake() > 0) {
                requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
              }
              if (bean.getS2SRequestMaterialTake() > 0) {
                requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
              }

              JSONObject jsonObject = new JSONObject();
              jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));

              jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestInfo);
              LogUtils2.debug(logTag
                  , JsonUtils
                      .formatJson(jsonObject
                          .toString()));

            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          long duration = System.currentTimeMillis() - start;
          if (duration > 1691034858579L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
        }
      }
    }
    // The upload path: reached by every bean flagged for upload, except the filtered strategy type
    // with an unaccepted code.
    JSONObject requestInfo = new JSONObject();
    try {
      putAdFields(bean, requestInfo);
      requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
      requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
      requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
      requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
      // Each S2S timing is written only when positive; 0 means it was not measured and leaves the
      // key out.
      if (bean.getS2SRequestPriceTake() > 0) {
        requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
      }
      if (bean.getS2SRequestMaterialTake() > 0) {
        requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
      }
      // The bid details are added only when the priority differs from this fixed value. The range
      // from getBidRange is optional, while the bid price, bid level, bid source and strategy
      // version are always written in this branch.
      if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
        if (!TextUtils.isEmpty(bean.getBidRange())) {
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        // The level from getWtfLevel travels only together with a non-empty range from
        // getWtfRange; without a range neither key is written.
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
          requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }
        requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
      }
      // Written for every uploaded result, whatever the priority.
      requestInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
      putSensorsEventData(requestInfo, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          requestInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;

    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * A null bean is reported through a warning log instead of an event. The result code is sent as
   * a string, so 200 arrives as "200" here but as the number 200 from reportAdCode.
   */
  public static void reportPlacementRequest(StatisticsAdBean bean, int code) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}));
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // This debug line is written for every non-null bean, before any fields are collected.
    LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{})
        + bean.getPlacementId()
        + StringDecoder.decode(new byte[]{}, new byte[]{}));

    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
          String.valueOf(code));
      putSensorsEventData(json, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Sends the common ad fields plus the three request timings from the bean. A null bean sends
   * nothing.
   */
  public static void reportAdRequestTake(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject data = new JSONObject();
    try {
      putAdFields(bean, data);
      data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
      data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
      putSensorsEventData(data, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same fields as reportAdRequestTake plus the integer code, under its own event name.
   */
  public static void reportAdCode(StatisticsAdBean bean, int code) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject data = new JSONObject();
    try {
      putAdFields(bean, data);
      data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());
      data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getFinishRequestTime());
      data.put(StringDecoder.decode(new byte[]{}, new byte[]{})
          , bean.getAdRequestTake());
      data.put(
          StringDecoder.decode(new byte[]{}, new byte[]{}), code);
      putSensorsEventData(data, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The cachePoolWhenAdShow argument and the bean's getCachePoolStrWhenAdShow value are two
   * separate optional fields, each written only when non-empty. The code is always written, the
   * message only when non-empty.
   */
  public static void reportAdShow(StatisticsAdBean bean, String cachePoolWhenAdShow, int code, String message) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

      if (!TextUtils.isEmpty(message)) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
      }

      if (!(TextUtils.isEmpty(cachePoolWhenAdShow))) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachePoolWhenAdShow);
      }

      if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
      }

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getFinishRequestTime());

      // The ad pool position id is a boxed value and is left out when null.
      if (bean.getAdpoolAdposId() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
      }
      // -1 marks an unset ad pool cache eCPM and omits the key, as in reportAdLoad.
      if (bean.getAdPoolCachePlacementEcpm() != -1) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
      }
      // Today's and the total impression counts are always written, including 0.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());

      putSensorsEventData(json, bean);

      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Records an impression attempt. The code decides which of two event names is used, and adInfo
   * may be null. On top of the show fields, it adds device state checks and impression timings.
   */
  public static void reportAdImpression(StatisticsAdBean bean, AdInfoBean adInfo, int code, String msg) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
      // The message is written unconditionally, but org.json's put removes the key when the value
      // is null, so a null msg simply leaves no entry.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

      if (!(TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow()))) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
      }

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getImpressionType());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getFinishRequestTime());

      if (bean.getAdpoolAdposId() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
            .getAdpoolAdposId());
      }

      // getAdImpressionTake is always written, while the separate getAdImpressingTake value below
      // is added only when positive.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());

      if (bean.getAdPoolCachePlacementEcpm() != -1) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
      }

      long impressionTake = bean.getAdImpressingTake();
      if (impressionTake > 0) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionTake);
      }

      // AdInfoBean data is optional: without it, or with an empty position id or null show info,
      // those keys are simply absent.
      if (adInfo != null) {
        if (!TextUtils.isEmpty(adInfo.getPositionId())) {
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPositionId());
        }
        if (adInfo.getShowInfo() != null) {
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getShowInfo());
        }
      }

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());

      // Both flags are boxed Booleans; null means unknown and omits the key, whereas false is
      // written.
      if (bean.getIsShowWithView() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
      }
      if (bean.getIsSameResource() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsSameResource());
      }

      // These device checks are evaluated fresh for each impression through DeviceInfo2 and
      // NetworkUtils2 rather than cached in commonParams, so a setting changed while the app runs
      // is reflected.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2
          .isUnknownSourcesEnabled(
              AdCoreConfig.getApplication()));

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2
          .isAdbEnabled(AdCoreConfig.getApplication()));

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2
          .hasMatchingInterface());
      putSensorsEventData(json, bean);
      // Code 200 selects one event name and every other code another. Both go through
      // submitWithThirdParty, so which of them is forwarded to ThirdPartyStatistics depends on the
      // names it checks.
      if (code == 200) {
        getInstance()
            .submitWithThirdParty(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                json);
      } else {
        getInstance()
            .submitWithThirdParty(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                json);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Click event: the common ad fields, request count and type, timings, click time, the install
   * flag and the optional click-same flag. A null bean sends nothing.
   */
  public static void reportAdClick(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.
          getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.
          getFinishRequestTime());
      if (bean.getAdpoolAdposId() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
            .getAdpoolAdposId());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
      // The click-same flag from getIsCilckSame is a boxed value; null omits it and false is
      // written.
      if (bean.getIsCilckSame() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
      }
      putSensorsEventData(json, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Carries the same fields as reportAdClick minus the click-same flag, including getAdClickTake
   * for the timing, under a separate event name.
   */
  public static void reportAdInstall(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

      if (bean.getAdpoolAdposId() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
            .getAdpoolAdposId());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
      putSensorsEventData(json, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}),
          json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Needs no try block because putAdFields catches its own JSONException. The payload is just the
   * common ad fields plus the bean's event data.
   */
  public static void reportAdPrepare(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    putAdFields(bean, json);
    putSensorsEventData(json, bean);
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same payload shape as reportAdPrepare; only the event name differs.
   */
  public static void reportAdPrepared(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    putAdFields(bean, json);
    putSensorsEventData(json, bean);
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same payload shape as reportAdPrepare; only the event name differs.
   */
  public static void reportAdReady(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    putAdFields(bean, json);
    putSensorsEventData(json, bean);
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same payload shape as reportAdPrepare; only the event name differs. Error details are sent by
   * reportAdError instead.
   */
  public static void reportAdFailed(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    putAdFields(bean, json);
    putSensorsEventData(json, bean);
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Reward event: request count and type, timings, reward time and the optional show-with-view
   * flag on top of the common ad fields.
   */
  public static void reportAdReward(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getUnitRequestType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getFinishRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
      // The show-with-view flag is a boxed value; null omits the key, as in reportAdImpression.
      if (bean.getIsShowWithView() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
      }
      putSensorsEventData(json, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * errorInfo must be non-null when bean is, since its code and message are read without a check.
   * The timing field is taken from getAdRewardTake.
   */
  public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
      putSensorsEventData(json, bean);
      getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Like reportAdReward, but the timing comes from getAdRewardCloseTake and there is no
   * show-with-view flag.
   */
  public static void reportAdRewardClose(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getAdRewardCloseTake());

      putSensorsEventData(json, bean);
      getInstance()
          .submitWithThirdParty(
              StringDecoder.decode(new byte[]{}, new byte[]{}),
              json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same field set as reportAdReward without the show-with-view flag; the timing is also read from
   * getAdRewardTake.
   */
  public static void reportAdRewardComplete(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
      putSensorsEventData(json, bean);
      getInstance()
          .submitWithThirdParty(
              StringDecoder.decode(new byte[]{}, new byte[]{}),
              json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Close event: uses getAdCloseTake for the timing and adds the optional click-same flag, as
   * reportAdClick does.
   */
  public static void reportAdClose(StatisticsAdBean bean) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858579L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      putAdFields(bean, json);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake());
      if (bean.getIsCilckSame() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
      }
      putSensorsEventData(json, bean);
      getInstance()
          .submitWithThirdParty(
              StringDecoder.decode(new byte[]{}, new byte[]{}),
              json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Writes the position identity, position limits, global config version and channel, optional
   * request ids, the user's IP and city, and the worker hash code. It catches its own
   * JSONException, so a failing put skips the keys after it without stopping the caller.
   */
  private static void putPositionFields(StatisticsAdBean bean, JSONObject json) {
    long start = System.currentTimeMillis();
    try {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());

      String vAdPosId = bean.getvAdPosId();
      // When getvAdPosId is null or empty, the ad pos id and name fill those two keys instead. For
      // example, an empty getvAdPosId with ad pos id "123" writes "123" under two different keys.
      if (TextUtils.isEmpty(vAdPosId)) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
      } else {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
      }
      // The ad pos name is written under its own key in both branches, so it is present even when
      // the branch above used the other name.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionType());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigVersion());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getParams().getChannel());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());

      // Both request ids are optional and written only when non-empty.
      if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
      }

      if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
      }

      // The user service may be unregistered, and the login result may be null. In either case the
      // IP and city keys are left out rather than failing.
      IUserService userService = ServiceLocator.getService(IUserService.class);
      if (userService != null) {
        WxUserLoginResult userInfo = userService.getWxUserInfo();
        if (userInfo != null) {
          String currentIp = userInfo.getCurrentIp();
          String currentCity = userInfo.getCurrentCity();
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
        }
      }
      // Always written, so every event built from this helper can be tied to the worker instance
      // that produced it.
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Calls putPositionFields first, then adds source, placement, mediation, strategy, creative and
   * session fields. Most StatisticsAdBean reports start from this helper. Its own try block means
   * a JSONException here drops only the remaining ad fields.
   */
  private static void putAdFields(StatisticsAdBean bean, JSONObject json) {
    long start = System.currentTimeMillis();
    putPositionFields(bean, json);
    try {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getCrowdId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getAdModuleName());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getStgType());

      // -1 marks an unset waiting time and omits it; 0 is written.
      long stratifyBestWaiting = bean.getStratifyBestWaiting();
      if (stratifyBestWaiting != -1) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
      }
      // Each of these creative and advertiser strings is written only when non-empty, so absent
      // metadata produces no key rather than an empty value.
      if (!TextUtils.isEmpty(bean.getAderIds())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());
      }
      if (!TextUtils.isEmpty(bean.getAdFromId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());
      }
      if (!TextUtils.isEmpty(bean.getAdAppName())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());
      }
      if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
      }
      if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
      }
      if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
      }
      if (!TextUtils.isEmpty(bean.getAdvertiser())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
      }
      if (!TextUtils.isEmpty(bean.getAdTitle())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
      }
      if (!TextUtils.isEmpty(bean.getAdDesc())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
      }
      // The promotion eCPM is a boxed value, and only null omits it.
      if (bean.getPromotionPrdEcpm() != null) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());

      // The style name is optional, while the numeric style, mode, priority, weight and both
      // session ids below are always written.
      String adStyleName = bean.getAdStyleName();
      if (!TextUtils.isEmpty(adStyleName)) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
      }

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getWeight());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
          .getSessionId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
      if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
      }
      // The SDK version code is written only when the version name is non-empty, so the two always
      // appear together or not at all.
      if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
            .getAdSdkVersionCode());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
      }
      // The fill type is tied to a non-empty fill position in the same way.
      if (!TextUtils.isEmpty(bean.getFillAdpos())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
      }
      // The isOpenShare flag is always written. The global eCPM is added only when AdConfigManager
      // has it enabled and returns a non-null value.
      boolean hasEcpm = AdConfigManager.isEcpmEnabled();
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
      if (hasEcpm) {
        Double ecpm = AdConfigManager.getEcpm();
        if (ecpm != null) {
          // org.json's put with a double throws JSONException for NaN or infinity. That would land
          // in the catch below and drop the predict fields that follow.
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm.doubleValue());
        }
      }
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
      if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
      }
      if (!TextUtils.isEmpty(bean.getPredictId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Copies the limit settings from the position config into the bean, where putLimitFields later
   * reads them. positionConfig must be non-null. A non-empty limit value sets limit type 7,
   * anything else sets type 0; in that case the limit value already stored on the bean is left as
   * it was.
   */
  public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean positionConfig) {
    long start = System.currentTimeMillis();
    if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
      LogUtils2
          .info(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
      bean.setLimitStg(positionConfig.getLimitStg());
      bean.setLimitType(7);
    } else {
      bean.setLimitType(0);
    }
    // The id and platform lists are copied only when non-empty, so an empty config list keeps
    // whatever list the bean already had. The fastjson rendering of the list is logged only in
    // debug builds.
    if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
      if (AdCoreConfig.isDebug()) {
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
      }
      bean.setLimitAdId(positionConfig.getLimitAdId());
    }
    if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
      if (AdCoreConfig.isDebug()) {
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
      }
      bean.setLimitPlatform(positionConfig.getLimitPlatform());
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Sends a caller-built object under a caller-chosen event name through submit. It is never
   * forwarded to ThirdPartyStatistics, even for names that submitWithThirdParty would forward.
   */
  public static void reportJson(String event, JSONObject jsonBean) {
    long start = System.currentTimeMillis();
    getInstance().submit(event, jsonBean);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }


  /**
   * Produces the uploaded object. It starts from a copy of commonParams and adds the network type,
   * city and timestamp, then merges the event's own data, then writes three keys that take
   * precedence over any same-named keys the event data brought in.
   */
  private JSONObject buildPayload(String event, JSONObject clientData) throws JSONException {
    long start = System.currentTimeMillis();
    // Copying the unmodifiable map into a new JSONObject keeps the per-event puts below from
    // touching the shared commonParams.
    JSONObject payload = new JSONObject(commonParams);
    String netType = NetworkTypeName
        .getNetworkTypeName(
            AdCoreConfig.getApplication());

    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
    // The result of getService is used without a null check here, unlike in putPositionFields, so
    // IUserService must be registered before any event is sent. Null user info gives a null city,
    // which put turns into a missing key.
    WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
    String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;

    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
    // Timestamp.toString produces the JDBC form, year-month-day hours:minutes:seconds plus
    // fractional seconds, in the device's default time zone.
    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(
        System.currentTimeMillis())
        .toString());
    // Client data is merged after the common and per-call values, so the event can carry its own
    // values next to them.
    SensorsDataUtils.mergeJson(clientData, payload);
    // These puts come after the merge, so they replace any same-named keys from clientData.
    // netType must be non-null for the equals call; the boolean records whether it equals one
    // fixed network name.
    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
        netType.equals(
            StringDecoder.decode(new byte[]{}, new byte[]{})));
    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
        true);

    // In debug builds, events whose name starts with a fixed prefix log only their own client
    // data, while all others log the full payload.
    if (AdCoreConfig.isDebug()) {
      JSONObject jsonObject = new JSONObject();
      if (
          event.startsWith(
              StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        jsonObject.put(
            event, clientData);
      } else {
        jsonObject.put(
            event, payload);
      }
      LogUtils2.debug(AdStatisticsReporter.logTag
          , JsonUtils
              .formatJson(jsonObject
                  .toString()));
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return payload;
  }

  /**
   * Sends just the ad pos id, the position id and the ad pos db id from adInfo, which must be
   * non-null, through submit.
   */
  public static void reportAdSimple(AdInfoBean adInfo) {
    long start = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosId());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPositionId());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosDbId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().submit(
        StringDecoder.decode(new byte[]{}, new byte[]{})
        , jsonObject);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * putAdInfoFields rethrows, so a failure there skips the record type and result. The submit sits
   * outside the try, so the partial object is still sent.
   */
  public static void reportAdRecord(AdInfoBean adInfo) {
    long start = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();
    try {
      putAdInfoFields(adInfo, jsonObject);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRecordType());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRecordResult());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().submit(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858579L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Adds strategy, crowd, module, timing, eCPM, priority, config result and impression type to the
   * shared AdInfoBean fields. Some values are normalized before sending.
   */
  public static void reportAdDetail(AdInfoBean adInfo) {
    long start = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();
    try {
      putAdInfoFields(adInfo, jsonObject);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getStgId());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getStgName());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getCrowdId());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdModule());
      long take = adInfo.getAdTake();
      // The time is written only when positive, while the debug line below prints the raw value,
      // including 0 or negative values.
      if (take > 0) {
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), take);
      }
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEcpm());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPriority());
      int configResultCode = adInfo.getConfigResultCode();
      // A negative config result code is replaced by a fixed string; a code of 0 or more is sent
      // as an integer. For example, -1 becomes the string and 0 stays 0.
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
          , configResultCode >= 0 ? Integer.valueOf(configResultCode) :
              StringDecoder.decode(new byte[]{}, new byte[]{}));
      int impressionType = adInfo.getImpressionType();
      // Any impression type of 0 or below is sent as -1. For example, 0 becomes -1 and 3 stays 3.
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
          , impressionType > 0 ? impressionType :
              -1);
      // The three debug lines frame and print the same take, eCPM, priority, config code and
      // impression type values that were written above.
      LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{})
          , StringDecoder.decode(new byte[]{}, new byte[]{}));
      LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{})
          , StringDecoder.decode(new byte[]{}, new byte[]{}) + take +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getEcpm() +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getPriority() +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) + configResultCode +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) +
              StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionType +
              StringDecoder.decode(new byte[]{}, new byte[]{}));
      LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{})
          , StringDecoder.decode(new byte[]{}, new byte[]{}));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().submit(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Sends two strings under fixed keys through submit. A null argument removes its key, because
   * org.json's put drops null values.
   */
  public static void reportPair(String eventKey, String reason) {
    long start = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().submit(StringDecoder.decode(new byte[]{}, new byte[]{})
        , jsonObject);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The AdInfoBean counterpart of the position and ad fields. It uses the same fallback as
   * putPositionFields: an empty getVAdPosId means the ad pos id and name fill those keys. It does
   * not catch JSONException, so callers decide what is still sent after a failure.
   */
  private static void putAdInfoFields(AdInfoBean adInfo, JSONObject jsonObject) throws JSONException {
    long start = System.currentTimeMillis();
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosId());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPositionId());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosDbId());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosName());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPositionType());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPositionTypeName());
    if (TextUtils.isEmpty(adInfo.getVAdPosId())) {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosId());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosName());
    } else {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getVAdPosId());
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
          adInfo.getVAdPosName());
    }
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSourceId());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlacementId());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdType());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdStyle());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSessionId());
    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getReqSessionId());
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Builds the payload and uploads it through AdControllerManager only. A JSONException from
   * buildPayload is swallowed, so that event is dropped without any log.
   */
  public void submit(String event, JSONObject clientData) {
    long start = System.currentTimeMillis();
    try {
      JSONObject payload = buildPayload(event, clientData);
      AdControllerManager.getInstance(AdCoreConfig.getApplication()).upload(event, payload);
    } catch (JSONException e) {

    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The upload through AdControllerManager always happens first. Only two fixed event names are
   * then also passed to ThirdPartyStatistics with the same payload object. A JSONException from
   * buildPayload drops the event for both.
   */
  public void submitWithThirdParty(String event, JSONObject clientData) {
    long start = System.currentTimeMillis();
    try {
      JSONObject payload = buildPayload(event, clientData);

      AdControllerManager.getInstance(AdCoreConfig.getApplication()).upload(event, payload);
      if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
          event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        ThirdPartyStatistics.getInstance().execUpload(AdCoreConfig.getApplication(), event, payload);
      }
    } catch (JSONException e) {

    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

  }

  /**
   * reportJson runs inside the try, so if either put throws, nothing is sent and the exception is
   * ignored.
   */
  public static void reportCodeMessage(int code, String msg) {
    long start = System.currentTimeMillis();
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
      reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    } catch (JSONException ignored) {
    }
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Collects device and app values that do not change while the process runs: fixed constants, OS
   * release, carrier, brand, model, app version, screen size, Android ID, product id and further
   * constants. Several values are stored under two different keys. The map is wrapped as
   * unmodifiable before it is returned.
   */
  private Map<String, Object> buildCommonParams() {
    long start = System.currentTimeMillis();

    Map<String, Object> params = new HashMap<>();
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    // A null Build.VERSION.RELEASE is replaced by a fixed fallback string. The same value goes
    // under two keys.
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{})
        , Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE
            :
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE :
        StringDecoder.decode(new byte[]{}, new byte[]{}));

    // The carrier is read twice, once for each key, through SensorsDataUtils.
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getCarrier());
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getCarrier());
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
        Build.BRAND);

    // An empty model gets a fixed fallback under both keys; otherwise the model is trimmed. For
    // example, " ABC 1 " is stored as "ABC 1".
    if (TextUtils.isEmpty(Build.MODEL)) {
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{})
          , StringDecoder.decode(new byte[]{}, new byte[]{}));
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{})
          , StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
    }

    // If the package lookup fails, all three version keys are simply absent. The version name is
    // stored under two keys and versionCode under one.
    try {
      PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager().getPackageInfo(
          AdCoreConfig.getApplication().getPackageName(), 0);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
    } catch (Exception ignored) {
    }

    // The display metrics provide the starting size, which the real size below replaces when
    // available, and which the catch block falls back to.
    DisplayMetrics displayMetrics =
        AdCoreConfig.getApplication().getResources().getDisplayMetrics();
    int tempX = displayMetrics.widthPixels;
    int tempY = displayMetrics.heightPixels;

    try {
      Display display =
          ((WindowManager) AdCoreConfig.getApplication().getSystemService(
              StringDecoder.decode(new byte[]{}, new byte[]{})
          ))
              .getDefaultDisplay();
      int rotation = display.getRotation();
      // getRealSize exists only on API 17 and above; on older devices the metrics values are kept.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Point point = new Point();
        display.getRealSize(point);
        tempX = point.x;
        tempY = point.y;
      }
      // The current rotation is passed so that SensorsDataUtils can derive width and height from
      // the raw x and y. Each of the two results is stored under two keys.
      params.put(StringDecoder.decode(new byte[]{-62, -115, -123, -116, -125, -101, -120, -95, -111, -105, -126, -118, -114},
              new byte[]{}),
          SensorsDataUtils.getScreenWidth(rotation, tempX, tempY));
      params.put(StringDecoder.decode(new byte[]{108, 45, 43, 44, 45, 59, 38, 1, 32, 59, 33, 57, 32, 42},
              new byte[]{}),
          SensorsDataUtils.getScreenHeight(rotation, tempX, tempY));
      params.put(StringDecoder.decode(new byte[]{-123, -35, -94, -61, -98, -62, -104, -43, -109, -17, -118, -39, -103, -60, -107},
              new byte[]{}),
          SensorsDataUtils.getScreenWidth(rotation, tempX, tempY));
      params.put(StringDecoder.decode(new byte[]{-96, -33, -121, -63, -69, -64, -67, -41, -74, -19, -80, -41, -79, -43, -80, -58},
              new byte[]{}),
          SensorsDataUtils.getScreenHeight(rotation, tempX, tempY));
    } catch (Exception e) {
      // If the window service or display lookup fails, the raw metrics are stored without any
      // rotation handling.
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tempX);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tempY);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tempX);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tempY);
    }

    String androidId = DeviceInfo2
        .getAndroidId(AdCoreConfig.getApplication());
    // The Android ID is added under two keys only when DeviceInfo2 returns a non-empty value.
    if (!TextUtils.isEmpty(androidId)) {
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
    }
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getParams().getProductId());
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23182);
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Wrapping as unmodifiable means a later put on commonParams throws
    // UnsupportedOperationException; buildPayload only reads from it.
    Map<String, Object> unmod = Collections.unmodifiableMap(params);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return unmod;
  }


  /**
   * Sends a small fixed set of fields instead of putAdFields: a success flag, the code as a
   * string, the source, placement and eCPM, plus one session id. A null bean sends nothing.
   */
  public static void reportAdFlag(StatisticsAdBean bean, boolean isSuccess, int code) {
    long start = System.currentTimeMillis();
    if (bean == null) {
      long duration = System.currentTimeMillis() - start;
      if (duration > 1691034858580L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      // isSuccess picks one of two fixed flag strings.
      String flag = isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
          StringDecoder.decode(new byte[]{}, new byte[]{});

      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());

      // The session value falls back in order: the request session id, then the session id, then
      // an empty string. The key is therefore always present, even when the bean has neither id.
      if (!TextUtils.isEmpty(bean.getReqSessionId())) {
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
      } else {
        if (!TextUtils.isEmpty(bean.getSessionId())) {
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean
              .getSessionId());
        } else {
          json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Runs outside the try, so the bean's event data is merged and the event is sent even if a put
    // above failed.
    putSensorsEventData(json, bean);
    getInstance().submitWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Sends four caller strings under four fixed keys through submit, so the event is never
   * forwarded to ThirdPartyStatistics. A null argument leaves its key out.
   */
  public static void reportQuad(String first, String second, String third, String fourth) {
    long start = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().submit(
        StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    long duration = System.currentTimeMillis() - start;
    if (duration > 1691034858580L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

}
