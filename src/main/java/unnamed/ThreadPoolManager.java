/*
 * Provides one lazily built, bounded thread pool sized from getCpuCount. getInstance creates the
 * manager by double-checked locking, and getPool then creates a BoundedThreadPool on its first
 * call. That pool builds its ThreadPoolExecutor only when the first task arrives. Threads come
 * from one shared factory that numbers them. When the queue of 128 is full and every thread is
 * busy, the oldest queued task is dropped to make room.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed manager.
     */
    private static volatile ThreadPoolManager mInstance;
    private volatile BoundedThreadPool mPool;

    /**
     * Used only as a monitor guarding the creation of mPool.
     */
    private final Byte[] lock = new Byte[0];

    /**
     * Shared by all pools. The counter starts at 1 and increments for each new thread, so the
     * numeric suffixes follow creation order: 1, 2, 3 and so on.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long start = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + count.getAndIncrement());
            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long start = System.currentTimeMillis();
        if (mInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager threadPoolManager = mInstance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return threadPoolManager;
    }

    public BoundedThreadPool getPool() {
        long start = System.currentTimeMillis();
        if (mPool == null) {
            synchronized (lock) {
                if (mPool == null) {
                    // For example, if getCpuCount returns 4, this gives 5 core threads and at most
                    // 9 threads. Idle threads above the core count exit after 30000 ms.
                    int cpuCount = DeviceInfo2.getCpuCount();
                    mPool = new BoundedThreadPool(cpuCount + 1, cpuCount * 2 + 1, 30000);
                }
            }
        }
        BoundedThreadPool boundedThreadPool = mPool;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boundedThreadPool;
    }

    public static class BoundedThreadPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor executor;

        /**
         * keepAliveTime is in milliseconds, because execute passes TimeUnit.MILLISECONDS.
         */
        BoundedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * synchronized, so only one ThreadPoolExecutor is ever created. With 5 core and 9 max
         * threads and all of them busy, tasks 1 to 5 start threads and tasks 6 to 133 wait in the
         * queue. Tasks 134 to 137 start threads 6 to 9. The 138th discards the oldest queued task
         * and takes its place.
         */
        public synchronized void execute(Runnable runnable) {
            long start = System.currentTimeMillis();
            if (executor == null) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(128), ThreadPoolManager.threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(runnable);

            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only tasks still waiting in the queue can be removed; a running task continues. Before
         * the first execute there is no executor, so the call does nothing.
         */
        public synchronized void remove(Runnable runnable) {
            long start = System.currentTimeMillis();
            if (runnable != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(runnable);
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1691034858943L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
