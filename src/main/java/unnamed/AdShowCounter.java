/*
 * Counts ad-show reports for users attributed within the last 24 hours and passes the running
 * count to the callback as a string. track does nothing; counting happens only in report, which
 * the dispatcher calls through dispatchAll. The count is loaded from the store when the instance
 * is created and written back after each increment, under the write lock.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdLoadStrategy{
    private final static String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static  String legacyKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String showCountKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used, so concurrent report calls increment, report and save one at a
     * time, and each sees a distinct count.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{}));
    /**
     * Read once, at construction; 0 when nothing has been stored yet.
     */
    private int showCount = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void track(AdLoader loader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858646L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(EcpmCallback callback) {
        long start = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // As in AdRevenueTracker, users more than 24 hours past attribution are neither counted
        // nor reported, while a missing user service lets counting go ahead.
        if (userService != null) {
            long uninstallTimeMillis = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - uninstallTimeMillis > 24 * 60 * 60 * 1000) {
                LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858646L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        lock.writeLock().lock();
        try {
            // Example: a stored count of 4 becomes 5, the callback receives "5", and 5 is then
            // written under showCountKey; callback has no null check, and dispatchStart always
            // passes one.
            showCount++;
            LogUtils2.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            callback.onEcpm(String.valueOf(showCount));
            store.encode(showCountKey, showCount);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1691034858646L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getSourceId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858646L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Source id the dispatcher attaches to the count when passing it to ActivateService.
        return 10030;
    }
}
