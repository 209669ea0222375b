/*
 * Queues statistics work onto one background handler thread and runs it there against the stat
 * database. The request methods only build a message and send it. handleMessage installs a
 * one-time hook on Room's invalidation tracker, then dispatch runs the flush, enqueue, upload or
 * save step chosen by the message code. When the database is locked, the message is copied,
 * wrapped in a RetryMessage and resent after a delay. An upload reads and deletes the stored stats
 * in one transaction through call, then hands them to StatUploader.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.SignatureReader;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatEventHandler implements android.os.Handler.Callback, Callable {
    /**
     * Message codes that dispatch switches on; each request method ends up sending one of them.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_ENQUEUE = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_SAVE_STAT = 104;

    /**
     * Handler for the thread made in the constructor; its looper handles messages one at a time,
     * so database steps never overlap each other.
     */
    private final Handler handler;
    private final StatUploader uploader;
    /**
     * Asked to schedule a flush whenever an upload request finds stored stats; checked for null
     * before use.
     */
    private final FlushScheduler callback;
    /**
     * Becomes true only after the tracker's runnable has been wrapped, so the hook is installed
     * once.
     */
    private volatile boolean hooked = false;

    /**
     * Body that runInTransaction runs in the upload path, so the read and delete in takeStats
     * share one transaction.
     */
    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> stats = takeStats();
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Creates the uploader from the config and starts the handler thread, with this object as the
     * callback that receives its messages.
     */
    StatEventHandler(StatConfig config, FlushScheduler callback) {
        uploader = new StatUploader(config);
        this.callback = callback;
        this.handler = StatUtils.createHandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void requestFlush() {
        long start = System.currentTimeMillis();
        android.os.Message message = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs SignatureReader.read on the caller's thread and sends the returned object to the
     * background thread, where dispatch parses event names from it.
     */
    void enqueueEvent(JSONObject event) {
        long start = System.currentTimeMillis();
        JSONObject signed = SignatureReader.read(event);
        android.os.Message message = handler.obtainMessage(MSG_ENQUEUE, signed);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A limit of 0 means any non-empty store is uploaded, since the check is statCount != 0 and
     * statCount >= limit.
     */
    void requestDefaultUpload() {
        long start = System.currentTimeMillis();
        requestUpload(0);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * count is the minimum number of stored rows before dispatch uploads, and it is boxed into
     * msg.obj as an Integer. For example, count 50 with 30 rows stored only schedules a flush.
     */
    void requestUpload(int count) {
        long start = System.currentTimeMillis();
        android.os.Message message = handler.obtainMessage(MSG_UPLOAD, count);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat row is built on the caller's thread; the insert happens later in dispatch.
     */
    void saveStat(String eventName, JSONObject event) {
        long start = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(eventName, event);
        android.os.Message message = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the handler thread. Returning false in every case lets the Handler's own
     * handleMessage run as well.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        long start = System.currentTimeMillis();
        if (msg == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858474L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        installInvalidationHook();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The message being handled is recycled by the looper after this returns, so a copy
            // from Message.obtain is what gets resent.
            retryOnLock(android.os.Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // A full disk or an I/O error drops this message's work with only a printed trace; it
            // is not retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Trims the store, reads the stats, then deletes by the sessionId of each stat read and
     * returns the list. A failed query yields an empty list and skips the delete. Exceptions from
     * trim or the delete propagate to runInTransaction.
     */
    public List<Stat> takeStats() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> stats = null;
        StatRepository.getDao().trim();
        try {
            stats = StatRepository.getDao().query();
        } catch (Exception e) {
            stats = new ArrayList<>();
            LogUtils2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<String>();
        if (stats.isEmpty()) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858474L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }

        for (Stat stat : stats) {
            ids.add(stat.sessionId);
        }
        StatRepository.getDao().deleteBySessionIds(ids);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    // Wraps the tracker's refresh runnable via reflection so its exceptions are logged instead of thrown.
    private void installInvalidationHook() {
        long start = System.currentTimeMillis();
        if (hooked) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858474L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The field name comes from StringDecoder.decode. A missing field throws, and the
            // catch below logs it with hooked left false, so the next message tries again.
            Field field = tracker.getClass().getDeclaredField(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // A null field value leaves the tracker untouched and hooked false, so later messages
            // retry.
            if (original != null) {
                field.set(tracker, new Runnable() {
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception e) {
                            LogUtils2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    e);
                        }
                        long runEnd = System.currentTimeMillis();
                        if (runEnd - runStart > 1691034858474L) {
                            System.out.println(runEnd - runStart + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                hooked = true;
            }
        } catch (Exception e) {
            LogUtils2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the database step for one message. Cases that carry a payload unwrap a RetryMessage
     * first, because retryOnLock replaces msg.obj with one.
     */
    private void dispatch(android.os.Message msg) {
        long start = System.currentTimeMillis();
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH:
                StatRepository.getDao().flush();
                StatRepository.getDao().trim();
                StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_ENQUEUE: {
                JSONObject event = payload instanceof RetryMessage ? (JSONObject) ((RetryMessage) payload).payload
                        : (JSONObject) payload;
                List keys = StatUtils.parseEventNames(event);
                if (keys != null && !keys.isEmpty()) {
                    StatRepository.getDao().insertAll(keys);
                    StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}) + keys);
                }
                break;
            }
            case MSG_UPLOAD: {
                StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The limit is the Integer from requestUpload, unwrapped if this is a retry.
                int limit = payload instanceof RetryMessage ? ((Integer) ((RetryMessage) payload).payload)
                        : ((Integer) payload);
                int statCount = 0;
                try {
                    // If counting fails, the count stays 0, which skips both the flush request and
                    // the upload.
                    statCount = StatRepository.getDao().count();
                } catch (Exception e) {
                    LogUtils2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                FlushScheduler scheduler = callback;
                if (scheduler != null && statCount != 0) {
                    // Any stored rows trigger a flush request with argument 2, whether or not this
                    // call uploads.
                    scheduler.scheduleFlush(2);
                }
                // For example, limit 0 with 5 rows uploads, while limit 10 with 5 rows does not.
                if (statCount != 0 && statCount >= limit) {
                    // When the service reports isDisableAndroidId as true, nothing is uploaded and
                    // the stored rows remain.
                    boolean disableInfo = ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId();
                    if (disableInfo) {
                        StatUtils.logTiming(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction calls call(), which runs takeStats. An exception inside
                        // it ends the transaction without success, so the deletes roll back. The
                        // rows are already committed as deleted when uploader.upload runs.
                        List<Stat> stats = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                        uploader.upload(stats);
                        StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case MSG_SAVE_STAT: {
                Stat stat = payload instanceof RetryMessage ? (Stat) ((RetryMessage) payload).payload
                        : (Stat) payload;
                try {
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
            default:
                break;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // First lock failure wraps the payload and retries after 3s; later ones end a transaction still open and retry after 5s.
    private void retryOnLock(android.os.Message msg, SQLiteDatabaseLockedException e) {
        long start = System.currentTimeMillis();
        Object payload = msg.obj;
        // attempt is only ever set to 1, so each later lock failure takes the 5-second path. Any
        // other value rethrows the exception out of handleMessage.
        if (payload instanceof RetryMessage) {
            RetryMessage retry = (RetryMessage) payload;
            if (retry.attempt != 1) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034858474L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Ending an open transaction without marking it successful rolls back its changes
            // before the step is resent.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000L);
        } else {
            RetryMessage retry = new RetryMessage();
            retry.attempt = 1;
            retry.payload = payload;
            // The payload is wrapped in place, so the resent message reaches dispatch with a
            // RetryMessage in obj.
            msg.obj = retry;
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000L);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the original payload of a message that hit a database lock, along with the attempt
     * mark that retryOnLock checks.
     */
    private static class RetryMessage {
        int attempt;
        Object payload;
    }
}
