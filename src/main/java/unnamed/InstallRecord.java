/*
 * Holds one pending install check in serializable form. InstallTracker keeps these in a map keyed
 * by package name and saves that map as JSON. Each record holds the target package, the click time
 * in epoch milliseconds, and the ad bean as a JSON string, so the bean can be rebuilt and reported
 * once the package is installed. isExpired decides when a record is dropped without any report.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class InstallRecord{

    /**
     * Gson stores packageName under "adAppPackageName" and clickTime under "clickTime". beanJson
     * has no annotation, so its Java field name is its JSON key. Renaming that field would stop
     * previously persisted bean data from being read back.
     */
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Serialized StatisticsAdBean. When it is null, InstallTracker still removes the installed
     * record but reports nothing.
     */
    private String beanJson;

    public String getPackageName() {
        long ste = System.currentTimeMillis();
        String et = packageName;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858536L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    public void setPackageName(String packageName) {
        long ste = System.currentTimeMillis();
        this.packageName = packageName;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long ste = System.currentTimeMillis();
        long et = clickTime;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    public void setClickTime(long clickTime) {
        long ste = System.currentTimeMillis();
        this.clickTime = clickTime;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long ste = System.currentTimeMillis();
        String et = beanJson;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    public void setBeanJson(String beanJson) {
        long ste = System.currentTimeMillis();
        this.beanJson = beanJson;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 点击日期超过3天为过期
     */
    public boolean isExpired() {
        long ste = System.currentTimeMillis();
        // 72 * 3600 * 1000 = 259,200,000 ms, which fits in int arithmetic. A click exactly
        // 259,200,000 ms ago already counts as expired because of >=. A clickTime in the future
        // gives a negative difference and is not expired.
        boolean et = System.currentTimeMillis() - clickTime >= 72 * 3600 * 1000;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    @Override
    public String toString() {
        long ste = System.currentTimeMillis();
        // Only packageName and clickTime appear in the text; beanJson is left out.
        String et = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }
}
