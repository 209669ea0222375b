/*
 * Keeps a set of ad-promoted packages that are waiting to be installed. A background thread polls
 * them until each is installed or three days old, and an install statistic is reported for each
 * one that appears. track turns an InstallEvent into an InstallRecord in pendingMap, unless the
 * app is already installed, and schedulePoll queues checkPending immediately on a single lazily
 * created PollThread. checkPending removes expired and installed entries, reports the installs,
 * persists the map to MMKV on another thread, and reschedules itself every 60 seconds while
 * entries remain. The constructor reloads the persisted map, and restartPolling resumes polling
 * for those entries; both restartPolling and track do nothing when install tracking is disabled in
 * AdCoreConfig.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PENDING = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Keyed by package name, so a second click for the same package replaces the earlier record
     * and restarts its three-day window. ConcurrentHashMap lets checkPending iterate while track
     * inserts on another thread.
     */
    private final Map<String, InstallRecord> pendingMap = new ConcurrentHashMap<>();
    private final MMKV store;
    /**
     * Created on the first schedulePoll and reused for every later poll.
     */
    private PollThread pollThread;

    /**
     * Runs once, through InstanceHolder. A missing or empty stored string leaves the map empty,
     * and a null parse result is ignored. Polling is not started here; restartPolling must be
     * called before reloaded entries are checked.
     */
    private InstallTracker() {
        store = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String pendingJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(pendingJson)) {
            Map<String, InstallRecord> map = GsonUtils.fromJson(pendingJson, new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (map != null) {
                pendingMap.putAll(map);
            }
        }
    }

    public static InstallTracker getInstance() {
        long ste = System.currentTimeMillis();
        InstallTracker et = InstanceHolder.INSTANCE;
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call. Class initialization
     * guarantees that this happens once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    /**
     * Polling starts only when tracking is enabled and entries exist. Otherwise it logs and
     * returns without creating the thread.
     */
    public void restartPolling() {
        long ste = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isInstallTrackEnabled()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingMap.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        schedulePoll();
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void track(InstallEvent event) {
        long ste = System.currentTimeMillis();
        // The global switch is checked before the null check, so with tracking disabled the event
        // is never looked at.
        if (!AdCoreConfig.getInstance().isInstallTrackEnabled()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (event == null) {
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addRecord(event);
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addRecord(InstallEvent event) {
        long ste = System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String packageName = event.getPackageName();
        // A package that is already installed at click time is never queued, so only installs that
        // happen after the click are reported.
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtils2.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(event.getCreatedTime());
        // The bean is serialized now so that it survives persistence. checkPending deserializes it
        // and sets the install flag before reporting.
        record.setBeanJson(GsonUtils.toJson(event.bean));
        // New records are not written to storage here. They reach storage through persistAsync at
        // the end of the checkPending run that schedulePoll queues right away.
        pendingMap.put(packageName, record);
        schedulePoll();
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void schedulePoll() {
        long ste = System.currentTimeMillis();
        // The null check means ensureStarted, and therefore Thread.start, runs only once on the
        // single PollThread; a second start would throw.
        if (pollThread == null) {
            pollThread = new PollThread(InstallTracker.this::checkPending);
            pollThread.ensureStarted();
        }
        if (!pendingMap.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of 0 runs the check promptly. scheduleTask first clears queued callbacks, so
            // an already queued 60-second retry is replaced rather than duplicated.
            pollThread.scheduleTask(0);
        }
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkPending() {
        long ste = System.currentTimeMillis();
        if (pendingMap.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858538L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreConfig.isDebug()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingMap);
        }
        // Removals are collected in removeList and applied after the loop. Expiry is checked
        // before install state, so an app installed more than three days after the click is
        // dropped without a report.
        Iterator<String> iterator = pendingMap.keySet().iterator();
        List<String> removeList = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            if (pendingMap.get(packageName).isExpired()) {
                LogUtils2.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeList.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                LogUtils2.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = pendingMap.get(packageName).getBeanJson();
                // A null beanJson still leads to removal below, just without a report.
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdInstall(bean);
                }
                removeList.add(packageName);
            } else {
                LogUtils2.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String p : removeList) {
            pendingMap.remove(p);
        }
        // The write runs on CachedExecutor so the poll thread does not wait on storage. It
        // serializes the live map, so it saves whatever state exists when it runs.
        persistAsync();
        if (!pendingMap.isEmpty()) {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Checks repeat every 60,000 ms (one minute). Once the map is empty, only track or
            // restartPolling starts polling again.
            pollThread.scheduleTask(60000);
        } else {
            LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858538L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void persistAsync() {
        long ste = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(this::persist);
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858537L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void persist() {
        long ste = System.currentTimeMillis();
        store.encode(KEY_PENDING, GsonUtils.toJson(pendingMap));
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858538L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A HandlerThread that runs one fixed Runnable through a Handler bound to its looper.
     * getLooper waits until the looper is prepared, so ensureStarted returns with a usable
     * handler.
     */
    private static class PollThread extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public PollThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void ensureStarted() {
            long ste = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void scheduleTask(long delay) {
            long ste = System.currentTimeMillis();
            // Passing null clears every callback and message queued on this handler, so at most
            // one run of task is ever pending.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long est = System.currentTimeMillis() - ste;
            if (est > 1691034858537L) {
                System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
