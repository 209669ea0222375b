/*
 * Keeps a running eCPM total and show count for ads, converts the total to ARPU and reports it for
 * users attributed within the last 24 hours. A loaded ad enters through track, goes through
 * recordRevenue's 24-hour check and then EcpmStatsCache, whose callback calls applyRevenue.
 * applyRevenue updates the totals under the write lock, fires the callback only when the rounded
 * ARPU changes, and saves a JSON snapshot. The constructor restores that snapshot, so totals carry
 * over between instances.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdLoadStrategy {
    private final static String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final static String statsKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is ever taken, in applyRevenue, so it serializes updates to showCount
     * and both totals when results arrive on different threads.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds the JSON snapshot written after each update; the constructor reads a snapshot of the
     * same shape back on creation.
     */
    private final MMKV store = MmkvUtils.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Incremented once per applyRevenue call, whether or not the callback fires for that call.
     */
    private int showCount = 0;//加总展示次数使用
    /**
     * Running sum of every eCPM passed to applyRevenue; never null after the constructor, which
     * falls back to zero.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the previous applyRevenue call, kept so an unchanged rounded value is not reported
     * twice.
     */
    private BigDecimal accumulativeArpu;

    @Override
    public void track(AdLoader loader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        recordRevenue(loader.getPositionId(), loader.getEcpm(), callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858644L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(EcpmCallback callback) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858644L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Users whose attribution time is more than 24 hours (86,400,000 ms, which fits in an int) in
     * the past are skipped; otherwise the raw eCPM goes through EcpmStatsCache, whose callback
     * supplies the BigDecimal that applyRevenue adds.
     */
    private void recordRevenue(String posId, double ecpm, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // With no user service the age check is skipped, so the result is still accumulated, but
        // applyRevenue will then not invoke the callback.
        if (userService != null) {
            long uninstallTimeMillis = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - uninstallTimeMillis > 24 * 60 * 60 * 1000) {
                LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858644L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // applyRevenue works with the BigDecimal handed back by the cache, not with the raw double
        // read from the loader.
        EcpmStatsCache.getInstance().postResult(ecpm, (ecpm1) -> {
            applyRevenue(posId, userService, callback, ecpm1);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858644L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyRevenue(String posId, IUserService userService, EcpmCallback callback, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        // Taken before any total is read, so the logged before-values, the increment and the saved
        // snapshot all come from one update.
        lock.writeLock().lock();
        try {
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + showCount);

            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());


            // Example: with a stored total of 10.5 and an incoming eCPM of 2.0, the count rises by
            // one and the total becomes 12.5.
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            //累计ecpm *100再除以1000，保留3位小数，得到Arpu
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Continuing the example, 12.5 becomes 1250 and then 1.250; RoundingMode.UP rounds
            // away from zero, so a total of 0.12345 gives 0.012345 and then 0.013, not 0.012.
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + arpu.toString());

            // The 24-hour window is checked again at apply time; outside it, or with no user
            // service, nothing is reported, but the totals below are still updated and saved.
            if (userService != null) {
                long uninstallTime = userService.getUserAttributionTime();
                if (System.currentTimeMillis() - uninstallTime <= 24 * 60 * 60 * 1000) {
                    //新增用户
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        // Reached only when the ARPU differs from the previous one by compareTo,
                        // which ignores scale, so 1.25 and 1.250 count as equal; the callback
                        // itself may be null.
                        LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null)
                            callback.onEcpm(arpu.toString());
                    }
                } else {
                    LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set on every call, so the next comparison is against this value even when it was not
            // reported.
            accumulativeArpu = arpu;

            // Written inside the lock so the stored count, total and ARPU always belong to the
            // same update.
            String content = StatsRecord.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            store.encode(statsKey, content);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1691034858644L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getSourceId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858644L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Source id the dispatcher attaches to this strategy's reported value when passing it to
        // ActivateService.applyEcpm.
        return 10029;
    }


    /**
     * Shape of the saved snapshot; fastjson writes and reads the JSONField names, so renaming the
     * Java fields leaves stored data readable, while changing a name does not.
     */
    private static class StatsRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu) {
            long start = System.currentTimeMillis();
            StatsRecord stats = new StatsRecord();
            stats.showCount = showCount;
            stats.accumulativeEcpm = accumulativeEcpm;
            stats.accumulativeArpu = accumulativeArpu;
            String json = JSON.toJSONString(stats);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1691034858644L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }

    }


    /**
     * Restores the totals from stored JSON when present, then defaults any total still null to
     * zero so applyRevenue can call add and toString without null checks; the count defaults to 0
     * as an int.
     */
    public AdRevenueTracker() {
        String data = store.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(data)) {
            // Both decimal strings go to new BigDecimal, which throws NumberFormatException on
            // text that is not a decimal number.
            StatsRecord stats = JSON.parseObject(data, StatsRecord.class);
            if (stats != null) {
                showCount = stats.showCount;
                accumulativeEcpm = new BigDecimal(stats.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(stats.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }
}
