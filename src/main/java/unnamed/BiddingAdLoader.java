/*
 * Abstract base for bidding-capable loaders of one ad source, holding the last parsed price in
 * ecpm with sentinels for not parsed (Double.MIN_VALUE), missing (-1) and unparsable (-2).
 * parsePrice writes ecpm and getEcpmStatus maps it to a status string. Subclasses call
 * createRequestBuilder to attach bid-record parameters to the SDK request. They override
 * createAdObject so that setAdvertisersEvent can copy advertiser fields from the SDK ad object,
 * read by reflection, into mStatisticsAdBean. buildEcpmParams turns another loader's price and
 * source into a map, and notifyShowFailed routes show failures to whichever listener interface is
 * present.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BiddingAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one. A parsed price
     * of "0" becomes 0.0, which stays distinct from this "not yet parsed" marker.
     */
    private static final double MIN_VALUE_PRICE = Double.MIN_VALUE;
    private static final double NO_PRICE = -1;
    private static final double INVALID_PRICE = -2;
    /**
     * Starts at the not-parsed sentinel until parsePrice runs. getEcpmStatus compares it with ==,
     * which works because each sentinel is assigned exactly.
     */
    private double ecpm = MIN_VALUE_PRICE;

    public BiddingAdLoader(Context ctx, AdSource adRequestManger, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(ctx, adRequestManger, positionConfigBean, adListener, params, adPositionId);
    }

    /**
     * True only when the inherited property equals PROPERTY_BIDDING.
     */
    final boolean isBidding(){
        long startTime = System.currentTimeMillis();
        boolean bidding = property == PROPERTY_BIDDING;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    /**
     * The incoming price is in hundredths: "250" gives 2.5, null or "" gives -1 and "abc" gives
     * -2. The returned value is always the stored ecpm. A parsed "-100" also ends up as -1.0 and
     * "-200" as -2.0, so afterwards they cannot be told apart from the sentinels.
     */
    final double parsePrice(String price) {
        long startTime = System.currentTimeMillis();
        if (price == null || price.isEmpty()) {
            this.ecpm = NO_PRICE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034859599L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ecpm;
        }
        try {
            double price2 = Double.parseDouble(price);
            this.ecpm = price2;
            this.ecpm = ecpm / 100.0;
        } catch (Exception e) {
            this.ecpm = INVALID_PRICE;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.ecpm;
    }

    /**
     * Three-way choice. NO_PRICE gives the first string. A still-unparsed MIN_VALUE_PRICE gives
     * one of two strings, depending on isBidding. Any other value, including the unparsable -2,
     * falls to the last string, so an unparsable price is reported the same way as a real one.
     */
    final String getEcpmStatus() {
        long startTime = System.currentTimeMillis();
        String status = ecpm == NO_PRICE ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                : (ecpm == MIN_VALUE_PRICE ? (isBidding() ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * Unconditionally true for every subclass that does not override it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * An IAdListener2 receives an ErrorInfo carrying the code and message. A plain IAdListener
     * gets the no-argument callback, which drops both. A null listener is skipped silently.
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The price is scaled back by 100 and truncated to int: 2.567 becomes 256, the -1 sentinel
     * becomes -100 and MIN_VALUE becomes 0. The source type is then tested against six constants
     * in order, storing 1, 2, 3, 4, 5 or 9. A null adWorker returns an empty map, but a non-null
     * one must have a non-null getSource().
     */
    protected HashMap<String, Object> buildEcpmParams(AdLoader adWorker) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        if (adWorker != null) {
            map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (adWorker.getEcpm() * 100));
            String sourcePlatform = adWorker.getSource().getSourceType();
            if ((com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourcePlatform))) {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourcePlatform)) {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourcePlatform)) {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourcePlatform)) {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourcePlatform)) {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourcePlatform)) {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Fetches extra parameters from BidRecordManager for this positionType and bidding flag. When
     * they exist, four of their entries go into the builder through addCustExt and the whole map's
     * text is saved as the request id. A key missing from the map passes null to addCustExt. When
     * no map is returned, a bare builder comes back and the statistics are left untouched.
     */
    protected RequestParameters.Builder createRequestBuilder() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();

        ArrayMap<String, String> extraInfo = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());

        // Logs the lookup inputs and result, with an empty string in place of a null map.
        LogUtils2.verbose(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidding() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (extraInfo != null ? extraInfo.toString() : ""));

        if (extraInfo != null) {
            builder.addCustExt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
            mStatisticsAdBean.setCsjRequestId(extraInfo.toString());

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Default yields null, which makes setAdvertisersEvent skip reflection. Subclasses override it
     * to expose their SDK ad object.
     */
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A Throwable from createAdObject is logged and treated as a null object. Each named field is
     * read by reflection, but only String values are kept; any other type leaves the local null.
     * objObj is only logged, never stored.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        String appName = null;
        String title = null;
        String description = null;
        String developerName = null;
        String appPackageName = null;
        Object adObject = null;
        try {
            adObject = createAdObject();
        } catch (Throwable e) {
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The reflective reads sit outside the try above, so an exception they raise propagates to
        // the caller.
        if (adObject != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(adObject);
            Object titleObj = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descriptionObj = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameObj = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appPackageNameObj = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerNameObj = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objObj = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            if (titleObj instanceof String) {
                title = (String) titleObj;
            }
            if (descriptionObj instanceof String) {
                description = (String) descriptionObj;
            }
            if (appNameObj instanceof String) {
                appName = (String) appNameObj;
            }
            if (appPackageNameObj instanceof String) {
                appPackageName = (String) appPackageNameObj;
            }
            if (developerNameObj instanceof String) {
                developerName = (String) developerNameObj;
            }
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + title + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + description + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackageName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + objObj);
        }
        // All five fields are written every time, so a failed or null lookup overwrites earlier
        // values with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(appPackageName);
        mStatisticsAdBean.setAdDesc(description);
        mStatisticsAdBean.setAdTitle(title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a multi-line dump of the class name and each field declared directly on obj's class
     * (inherited fields are not included), one "name value" line per field. A null obj throws at
     * getClass, and a field whose read fails prints as null.
     */
    protected String describeObject(Object obj) {
        long startTime = System.currentTimeMillis();
        Class<?> clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        String newLine = System.getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Field[] fields = clazz.getDeclaredFields();
        sb.append(clazz.getName());
        sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(newLine);
        Field[] declaredFields = fields;
        int fieldCount = fields.length;
        for (int index = 0; index < fieldCount; index++) {
            Field fieldClass = declaredFields[index];
            // Needed before get so that private fields can be read instead of throwing
            // IllegalAccessException.
            fieldClass.setAccessible(true);
            sb.append("  ");
            sb.append(fieldClass.getName());
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = fieldClass.get(obj);
            } catch (IllegalAccessException e) {
            }
            sb.append(value);
            sb.append(newLine);
        }
        sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034859599L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
