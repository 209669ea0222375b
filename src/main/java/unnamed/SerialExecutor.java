/*
 * Runs tasks one after another, in submission order, on a single background thread. As in
 * CachedExecutor, a holder class creates the only shared instance on first use. submit resolves
 * that instance and forwards the task to execute. Each method prints its cost only above a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {

    /**
     * Tasks never overlap, and the executor's queue has no bound. A slow or blocking task
     * therefore delays every task queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submit(Runnable runnable) {
        long start = System.currentTimeMillis();
        SerialExecutor.getInstance().execute(runnable);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SerialExecutor getInstance() {
        long start = System.currentTimeMillis();
        SerialExecutor serialExecutor = SerialPoolHolder.instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serialExecutor;
    }

    public void execute(Runnable runnable) {
        long start = System.currentTimeMillis();
        executor.execute(runnable);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858943L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialised by the JVM on first access, which gives one lazily created instance without
     * locking.
     */
    private static class SerialPoolHolder {
        private static final SerialExecutor instance = new SerialExecutor();
    }
}
