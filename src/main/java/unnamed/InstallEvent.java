/*
 * Wraps an ad statistics bean together with the moment it was captured, so install tracking can
 * later tell which app package an ad pointed to and when. Instances come only from create, which
 * returns null for a null bean or a bean with an empty package name. Every constructed event
 * therefore has a nonempty package name, read from the bean once at construction.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import com.syvetor.vipgift.StringDecoder;

public class InstallEvent {

    /**
     * Rejects unusable input by returning null instead of throwing, so callers must handle a null
     * result; InstallTracker.track returns early when given null.
     */
    public static InstallEvent create(StatisticsAdBean bean) {
        long ste = System.currentTimeMillis();
        if (bean == null) {
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The timestamp is taken after validation. It later becomes the record's click time, which
        // drives the three-day expiry.
        InstallEvent et = new InstallEvent(bean, System.currentTimeMillis());
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    /**
     * Private so that create's checks cannot be bypassed. packageName is copied here, so the
     * stored value stays fixed even if the bean's getter later returns something else.
     */
    private InstallEvent(StatisticsAdBean bean, long createdTime) {
        this.createdTime = createdTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;

    }

    private final String packageName;
    private final long createdTime;
    /**
     * Kept as a reference rather than a copy; InstallTracker serializes it to JSON when the event
     * is queued.
     */
    public final StatisticsAdBean bean;


    public String getPackageName() {
        long ste = System.currentTimeMillis();
        String et = packageName;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    public long getCreatedTime() {
        long ste = System.currentTimeMillis();
        long et = createdTime;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }
}
