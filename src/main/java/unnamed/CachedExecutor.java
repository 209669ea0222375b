/*
 * Runs tasks on a process-wide cached thread pool that creates threads as needed and reuses idle
 * ones. The single instance is built lazily by the holder class when getInstance first reads it.
 * submit is a static shortcut that resolves that instance and hands the task to execute. Each
 * method times itself and prints the cost only above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {

    /**
     * A cached pool has no upper bound on thread count, so a burst of blocking tasks can each get
     * a thread of its own.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CachedExecutor() {

    }

    public static void submit(Runnable runnable) {
        long start = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(runnable);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedExecutor getInstance() {
        long start = System.currentTimeMillis();
        CachedExecutor cachedExecutor = CachedPoolHolder.instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedExecutor;
    }

    public void execute(Runnable runnable) {
        long start = System.currentTimeMillis();
        executor.execute(runnable);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initialises this class only on first access, so the instance is created once,
     * without explicit locking.
     */
    private static class CachedPoolHolder {
        private static final CachedExecutor instance = new CachedExecutor();
    }
}
