/*
 * Waits until a fixed number of distinct task indexes have been reported done. A latch is counted
 * down once per new index, and a SparseBooleanArray remembers which indexes were already counted,
 * so repeated reports do not release waiters early. Callers report with markCompleted from any
 * thread and block in awaitAll until the count reaches zero or a timeout passes.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CompletionTracker {
    private final CountDownLatch latch;
    private final SparseBooleanArray completedIndexes;

    /**
     * totalCount of zero lets awaitAll return immediately, and CountDownLatch rejects a negative
     * count with IllegalArgumentException.
     */
    public CompletionTracker(int totalCount) {
        latch = new CountDownLatch(totalCount);
        completedIndexes = new SparseBooleanArray();
    }

    /**
     * 标记指定索引的任务完成（幂等操作）
     */
    public synchronized void markCompleted(int index) {
        long startTime = System.currentTimeMillis();
        // The check and the record run under this method's lock. Otherwise two threads marking the
        // same index could both count down. Any new index counts, even one at or above totalCount,
        // and countDown has no effect once the latch is at zero.
        if (!isCompleted(index)) {
            recordCompletion(index);
            latch.countDown();
        }
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * 等待所有任务完成（可中断）
     */
    public void awaitAll() throws Exception {
        long startTime = System.currentTimeMillis(); latch.await();long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * 带超时的等待（返回是否全部完成）
     */
    public boolean awaitAll(long timeout, TimeUnit unit) throws Exception {
        // Returns false when the timeout elapses before every index is marked.
        long startTime = System.currentTimeMillis(); boolean ret = latch.await(timeout, unit);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return ret;
    }


    /**
     * SparseBooleanArray is not thread-safe, so this helper and recordCompletion rely on being
     * called from markCompleted while its lock is held.
     */
    private boolean isCompleted(int index) {
        long startTime = System.currentTimeMillis(); boolean ret = completedIndexes.get(index);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return ret;
    }

    private void recordCompletion(int index) {
        long startTime = System.currentTimeMillis(); completedIndexes.put(index, true);long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

}
