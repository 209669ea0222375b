/*
 * Counts loads of two ad position types and reports the running count, as a string, through the
 * EcpmCallback passed to track. The starting count is read from an MMKV store at construction, and
 * each new count is written to the store after the callback fires. A write lock serialises the
 * increment, the callback and the store write across threads. report does nothing, and getSourceId
 * returns the fixed value 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CountingLoadListener implements AdLoadStrategy {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKeyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards loadCount and the store write. Only the write lock is ever taken.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Running total, seeded from the store with 0 when no value is saved.
     */
    private int loadCount;

    public CountingLoadListener() {
        loadCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void report(EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(AdLoader adLoader, EcpmCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1691034858647L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final int positionType = adLoader.getPositionType();
        // Only position types 6 and 4 are counted. Any other type, like a null loader, leaves the
        // count and the store untouched and calls nothing.
        if (positionType == 6 ||
                positionType == 4) {
            readWriteLock.writeLock().lock();
            try {
                loadCount++;
                String id = adLoader.getPositionId();
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount);
                // The callback receives the count, not a price. For example, after a stored value
                // of 2, the next qualifying load sends "3".
                String ecpm = String.valueOf(loadCount);
                // callback must be non-null. It is invoked while the write lock is held and before
                // the new count is saved.
                callback.onEcpm(ecpm);
                store.encode(countKey, loadCount);
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
