/*
 * Keeps a per-day running total of ad eCPM values in an MMKV store and derives an ARPU figure from
 * it. track passes a loader's position id and eCPM to addEcpm, and postResult wraps the double as
 * a BigDecimal and hands it straight to accumulate. Under the write lock, accumulate resets the
 * counters when the cached date is not today, adds the value, computes ARPU, may notify the
 * callback and saves the record as fastjson JSON. The single instance is built lazily through the
 * holder class, and its constructor restores the counters from the stored record.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmStatsCache implements AdLoadStrategy {


    /**
     * 日志标签
     */
    private static final String logTag =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 存储键名
     */
    private static final String storedKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which markDailyFirst stores the formatted date of its first call.
     */
    private static final String todayKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which accumulate writes the JSON record after every update.
     */
    private static final String statsKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 读写锁，用于控制访问
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 日期格式化
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            Locale.getDefault());

    /**
     * 存储实例，用于持久化存储
     */
    private final MMKV storage;
    /**
     * 显示次数
     */
    private int showCount;
    /**
     * 累计ECPM
     */
    private BigDecimal accumulatedEcpm;
    /**
     * 上次ARPU
     */
    private BigDecimal lastArpu;
    /**
     * 缓存日期
     */
    private String cacheDate;

    /**
     * Private, so InstanceHolder is the only creator; a stored record restores the counters,
     * otherwise they start at zero.
     */
    private EcpmStatsCache() {
        storage = com.telmeno.core.base.utils.MmkvUtils.getMmkv(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = 0;
        // When nothing is stored or parsing yields null, cacheDate stays null, so the first
        // accumulate call treats the data as stale and resets it.
        String string = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(string)) {
            EcpmRecord ecpmRecord = JSON.parseObject(string, EcpmRecord.class);
            if (ecpmRecord != null) {
                showCount = ecpmRecord.showCount;
                // Both numeric fields must be present in the stored JSON, because new BigDecimal
                // rejects a null string and the failure would surface during class initialization.
                accumulatedEcpm = new BigDecimal(ecpmRecord.accumulativeEcpm);
                lastArpu = new BigDecimal(ecpmRecord.accumulativeArpu);
                cacheDate = ecpmRecord.cacheDayArpu;
            }
        }
        // Zero fallback so accumulate can call add and compareTo without null checks.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    /**
     * 上报ECPM
     *
     * @param adLoader      AdLoader 对象
     * @param ecpmCallback ECPM回调
     */
    @Override
    public void track(AdLoader adLoader, EcpmCallback ecpmCallback) {
        long startTime = System.currentTimeMillis();
        // A null loader records nothing and never reaches the callback.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858643L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The whole chain runs synchronously, so any onEcpm call happens on the caller's thread
        // before track returns.
        addEcpm(adLoader.getPositionId(), adLoader.getEcpm(), ecpmCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not touch the counters or the callback; it only runs the timing check.
     */
    @Override
    public void report(EcpmCallback ecpmCallback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed identifier 10 returned on every call.
     */
    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    private void addEcpm(String positionId, double value, EcpmCallback ecpmCallback) {
        long startTime = System.currentTimeMillis();
        EcpmStatsCache ecpmStatsCache = this;
        // postResult invokes the lambda immediately, so accumulate has finished and saved its
        // record before addEcpm returns.
        postResult(value, eCpm -> ecpmStatsCache.accumulate(positionId, ecpmCallback, eCpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulate(String positionId, EcpmCallback ecpmCallback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        // The write lock covers the counter updates and the save, so concurrent track calls cannot
        // lose an increment or interleave partial records.
        lock.writeLock().lock();
        try {
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Day rollover: all three counters restart from zero when the last update was on an
            // earlier date, or when no date is cached yet.
            if (!isCacheDateToday(cacheDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }

            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());

            // The count rises once per tracked ad, including ones whose eCPM is zero.
            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

            // 计算ARPU：累计 ECPM × 100 / 1000，保留三位小数并向上取整
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Worked example: an accumulated 12.3456 becomes 1234.56 after multiplying by 100,
            // then 1.23456 after dividing by 1000, and rounding up at scale 3 gives 1.235.
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // markDailyFirst writes its marker only when none is stored and never rewrites it, so
            // this branch is taken only while the stored marker date equals today.
            if (markDailyFirst()) {
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so a restored 1.23 and a computed 1.230 count as equal
                // and no callback is sent.
                if (arpu.compareTo(lastArpu) != 0) {
                    LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (ecpmCallback != null) {
                        ecpmCallback.onEcpm(arpu.toString());
                    }
                }
            } else {
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastArpu and the date are updated even when no callback was sent, so the next
            // comparison always uses the most recent ARPU.
            lastArpu = arpu;
            cacheDate = dateFormat.format(System.currentTimeMillis());
            String recordJson = EcpmRecord.toJson(showCount, accumulatedEcpm.toString(), lastArpu.toString(), cacheDate);
            // The whole record is rewritten on every call, and this key holds the latest running
            // totals.
            storage.putString(statsKey, recordJson);
        } finally {
            // Unlocking in finally releases the lock even when the callback or the storage write
            // throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858643L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 将给定的值转换为 BigDecimal 格式，并传递给指定的结果回调接口进行处理。
     * @param obj 需要转换为 BigDecimal 的数值。
     * @param bigDecimal 负责处理转换结果的回调接口。
     */
    public void postResult(double obj, ResultCallback bigDecimal) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than becoming
        // its long binary expansion; the callback runs synchronously and must not be null.
        long startTime = System.currentTimeMillis();
        bigDecimal.result(BigDecimal.valueOf(obj));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取最后一次的ARPU
     * @return BigDecimal
     */
    public BigDecimal getLastArpu() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Read without the lock, so it returns whatever reference the last accumulate stored;
        // after a day change it still holds yesterday's value until the next accumulate.
        return lastArpu;
    }

    /**
     * 记录首次统计日期
     * @return  true 表示记录的日期为今天（首次调用时写入今天的日期），false 表示记录的日期不是今天
     */
    private boolean markDailyFirst() {
        long startTime = System.currentTimeMillis();
        // A missing or empty marker means first use: today's date is stored and true is returned.
        String dateToday = storage.getString(todayKey, null);
        if (TextUtils.isEmpty(dateToday)) {
            storage.putString(todayKey, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858643L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Equality of formatted strings, so what counts as "the same day" depends on the
        // dateFormat pattern and the default time zone.
        boolean isToday = dateToday.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isToday;
    }

    private boolean isCacheDateToday(String cacheDate) {
        long startTime = System.currentTimeMillis();
        // Null or empty counts as not today, which forces the reset in accumulate.
        if (TextUtils.isEmpty(cacheDate)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858643L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Uses the same formatter as the value written in accumulate, so a date saved today
        // compares equal.
        boolean isToday = cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isToday;
    }

    /**
     * 单例模式获取 ECPM 统计缓存实例
     *
     * @return ECPM 统计缓存实例
     */
    public static EcpmStatsCache getInstance() {

        long startTime = System.currentTimeMillis();
        // Holder idiom: class initialization by the JVM creates exactly one instance, on the first
        // call, without explicit locking.
        EcpmStatsCache cache = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache;
    }

    /**
     * ECPM 记录
     */
    private static class EcpmRecord {

        /**
         * 广告展示次数
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        /**
         * 累计 ECPM (日内)
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        /**
         * 在展示时累计算的 ARPU 值（累计 ECPM × 100 / 1000）
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * 缓存日期 （控制隔天初始化数据）
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * fastjson writes each field under its JSONField name, and these keys must match the ones
         * the constructor parses.
         */
        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            EcpmRecord ecpmRecord = new EcpmRecord();
            ecpmRecord.showCount = showCount;
            ecpmRecord.accumulativeEcpm = accumulativeEcpm;
            ecpmRecord.accumulativeArpu = accumulativeArpu;
            ecpmRecord.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(ecpmRecord);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858642L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }

    }

    /**
     * 结果回调接口
     */
    public interface ResultCallback {
        /**
         * Receives the converted eCPM; addEcpm passes a lambda that forwards it to accumulate.
         */
        void result(BigDecimal bigDecimal);
    }

    /**
     * 单例持有者
     */
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which happens only through getInstance.
         */
        private static final EcpmStatsCache instance = new EcpmStatsCache();
    }

}
