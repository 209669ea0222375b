/*
 * Runs a process-wide tracker that queues files with the system DownloadManager, installs each
 * finished file through AppUtils2, and launches an installed package when its download was flagged
 * to be kept. getInstance builds one tracker, and its constructor registers two broadcast
 * receivers at once. enqueueDownload hands the work to a background thread that calls
 * startDownload, which records the download id and key. The download receiver maps a finished id
 * back to its key and drops it from allNames, while the package receiver drops matching keys from
 * keptNames. Once both lists are empty, releaseIfIdle unregisters the receivers and clears the
 * singleton, so the next getInstance starts afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {
    /**
     * Volatile so the double-checked read in getInstance sees a fully built tracker from another
     * thread.
     */
    private static volatile DownloadTracker instance;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Maps each enqueued download id to the caller's key; only non-empty keys are stored, so
     * completions of keyless downloads look up null.
     */
    private ConcurrentHashMap<Long, String> idToName;
    /**
     * Keys whose downloads have not finished; a key is added once per enqueue and remove drops one
     * occurrence, so the same key queued twice must finish twice before it leaves.
     */
    private List<String> allNames;
    /**
     * Keys to launch once a package broadcast arrives; the receiver compares them directly with
     * the package name, so a key only triggers a launch if it equals that name.
     */
    private List<String> keptNames;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    private DownloadTracker(Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold an Activity; both receivers are registered on it.
        this.context = context.getApplicationContext();
        this.allNames = Collections.synchronizedList(new ArrayList<String>());
        this.keptNames = Collections.synchronizedList(new ArrayList<String>());
        this.idToName = new ConcurrentHashMap<Long, String>();
        // Registration happens in the constructor, so each new instance, including one rebuilt
        // after unregisterAll cleared the singleton, listens again.
        registerReceivers();
    }

    public static DownloadTracker getInstance(Context context) {
        long t = System.currentTimeMillis();
        try {
            // The outer test skips the lock on the common path; the inner one stops two threads
            // that both saw null from building two trackers and registering receivers twice.
            if (instance == null) {
                synchronized (DownloadTracker.class) {
                    if (instance == null) {
                        // Only the first caller's context is used; later calls get the same
                        // tracker whatever context they pass.
                        instance = new DownloadTracker(context);
                    }
                }
            }
            return instance;
        }
        finally {
            // Elapsed milliseconds are computed in finally, so the check runs on return and on
            // exception alike; printing happens only above the fixed threshold.
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void registerReceivers() {
        long t = System.currentTimeMillis();
        try {
            packageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long t = System.currentTimeMillis();
                    try {
                        // Each broadcast is reported to the Sensors Analytics helper before the
                        // action is checked.
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        if (intent.getAction().equals(
                                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The scheme-specific part of the data URI is taken as the package
                            // name and compared against the stored keys.
                            String pkg = intent.getData().getSchemeSpecificPart();
                            if (keptNames.contains(pkg)) {
                                AppUtils2.launchApp(context, pkg);
                                keptNames.remove(pkg);
                                // The launched key leaves keptNames; if no download is still
                                // pending either, the tracker shuts itself down.
                                releaseIfIdle();
                            }
                        }
                    }
                    finally {
                        t = System.currentTimeMillis() - t;
                        if (t > 1691034858665L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };
            IntentFilter pkgFilter = new IntentFilter();
            pkgFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pkgFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.registerReceiver(this.packageReceiver, pkgFilter);

            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long t = System.currentTimeMillis();
                    try {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // A missing id extra yields -1, which matches no row, so moveToFirst
                            // fails, nothing is installed, and the id looks up null below.
                            long downloadId = intent.getLongExtra(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(downloadId);
                            Cursor downloadCursor = null;
                            String filePath = null;
                            try {
                                downloadCursor = downloadManager.query(query);
                                if (downloadCursor.moveToFirst()) {
                                    // On API 23 and below a column is read directly as a file
                                    // path; on later versions the column holds a URI string whose
                                    // path part is used, and a null URI leaves filePath null so
                                    // installation is skipped.
                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                        filePath = downloadCursor.getString(
                                                downloadCursor.getColumnIndex(
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        );
                                    }
                                    else {
                                        String localUri = downloadCursor.getString(
                                                downloadCursor.getColumnIndex(
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        );
                                        if (localUri != null) {
                                            Uri uri = Uri.parse(localUri);
                                            filePath = uri.getPath();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                // Query and column errors are only logged; the cursor is still
                                // closed in finally and the key is still removed below.
                                e.printStackTrace();
                            } finally {
                                if (downloadCursor != null) {
                                    downloadCursor.close();
                                }
                            }
                            if (filePath != null) {
                                AppUtils2.installApk(DownloadTracker.this.context, new File(filePath));
                            }
                            // Runs whether or not installation happened. For example, key "a"
                            // queued with keep true gives allNames [a] and keptNames [a]; on
                            // completion allNames becomes empty but keptNames still holds "a", so
                            // the receivers stay registered until the package broadcast for "a"
                            // arrives.
                            String name = idToName.get(downloadId);
                            allNames.remove(name);
                            releaseIfIdle();
                        }
                    }
                    finally {
                        t = System.currentTimeMillis() - t;
                        if (t > 1691034858665L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };
            context.registerReceiver(
                    downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void enqueueDownload(
            final String title, final String url, final String key, final boolean keep) {
        long t = System.currentTimeMillis();
        try {
            // A new thread per call keeps DownloadManager setup and enqueue off the caller's
            // thread; this method returns before the download is even queued.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long t = System.currentTimeMillis();
                    try {
                        startDownload(title, url, key, keep);
                    }
                    finally {
                        t = System.currentTimeMillis() - t;
                        if (t > 1691034858665L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            })
                    .start();
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void startDownload(final String title, String url, String key, boolean keep) {
        long t = System.currentTimeMillis();
        try {
            // The DownloadManager is fetched lazily here, and the download receiver uses this
            // field after an earlier startDownload has set it.
            if (downloadManager == null) {
                downloadManager =
                        (DownloadManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            try {
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                // getName strips any directory part of the title, so "games/foo" becomes "foo"; an
                // empty, "." or ".." result falls back to the current time in milliseconds, and
                // the fixed suffix is appended only when it is missing.
                String fileName = title == null ? "" : new File(title).getName();
                if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                    fileName = String.valueOf(System.currentTimeMillis());
                }
                if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // The file goes to the public directory named by PathConstants.DOWNLOAD_DIR; its
                // notification stays visible after completion and media scanning is allowed.
                request.setDestinationInExternalPublicDir(PathConstants.DOWNLOAD_DIR, fileName);
                request.setDescription((title == null ? "" : title) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                request.allowScanningByMediaScanner();
                request.setVisibleInDownloadsUi(true);

                // Return a unique download id number for this download.
                long id = downloadManager.enqueue(request);
                // Downloads with a null or empty key are queued but never tracked, so they neither
                // delay nor trigger releaseIfIdle.
                if (!TextUtils.isEmpty(key)) {
                    idToName.put(id, key);
                    allNames.add(key);
                    if (keep) {
                        keptNames.add(key); // 安装完成后启动
                    }
                }
            } catch (Exception e) {
                // startDownload runs on a background thread, so the failure toast, showing the
                // title followed by fixed text, is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        long t = System.currentTimeMillis();
                        try {
                            ToastUtils.makeText(
                                            context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                                    .show();
                        }
                        finally {
                            t = System.currentTimeMillis() - t;
                            if (t > 1691034858666L) {
                                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void releaseIfIdle() {
        long t = System.currentTimeMillis();
        try {
            // Both lists must be empty: finished downloads leave allNames and launched packages
            // leave keptNames, so release waits for both.
            if (allNames.isEmpty() && keptNames.isEmpty()) {
                unregisterAll();
            }
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void unregisterAll() {
        long t = System.currentTimeMillis();
        try {
            // Unregisters both receivers, empties all bookkeeping and nulls the singleton, so the
            // next getInstance call builds a new tracker with fresh receivers.
            context.unregisterReceiver(this.packageReceiver);
            context.unregisterReceiver(this.downloadReceiver);
            allNames.clear();
            keptNames.clear();
            idToName.clear();
            instance = null;
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void releaseInstance() {
        long t = System.currentTimeMillis();
        try {
            // Tears the tracker down at once even while downloads or launches are pending; their
            // later broadcasts are no longer received.
            if (instance != null) {
                instance.unregisterAll();
            }
        }
        finally {
            t = System.currentTimeMillis() - t;
            if (t > 1691034858666L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
