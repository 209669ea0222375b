/*
 * Queues file downloads with the system DownloadManager on a background thread, hands each
 * finished download's stored URI to AppContextHolder.installApk, and launches a package once a
 * matching package broadcast names it. A single lazily built instance registers two broadcast
 * receivers on the application context in its constructor. Names passed to startDownload are
 * tracked in synchronized lists and a concurrent id-to-name map, which the receivers shrink as
 * events arrive. When both lists are empty the receivers are unregistered, all tracking is cleared
 * and the singleton is dropped, so the next getInstance call builds and registers afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads; unregisterAll sets it back to null.
     */
    private volatile static DownloadTaskManager instance;

    private Context appContext;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageRemovedReceiver;
    /**
     * Names of downloads still in flight; a name is added on enqueue only when non-empty and
     * removed when its completion broadcast arrives.
     */
    private List<String> downloadNames;
    /**
     * Names of packages waiting for their package broadcast; filled only for downloads started
     * with isPackage true.
     */
    private List<String> packageNames;
    /**
     * The completion broadcast carries only an id, so this map from DownloadManager id to the name
     * given at enqueue tells the receiver which name to remove.
     */
    private ConcurrentHashMap<Long, String> downloadNamesById;

    private static final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * an Activity; receivers are registered right away, so building the instance starts listening.
     */
    private DownloadTaskManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.downloadNames = Collections.synchronizedList(new ArrayList<>());
        this.packageNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadNamesById = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance until
     * unregisterAll clears it.
     */
    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name is the scheme-specific part of the intent data, which fits
                    // the data scheme added to the filter below.
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    // Only names queued with isPackage are launched; broadcasts for any other
                    // package are ignored.
                    if (packageNames.contains(pkgName)) {
                        AppUtils2.launchApp(context, pkgName);
                        packageNames.remove(pkgName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appContext.registerReceiver(packageRemovedReceiver, intentFilter);

        this.downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the extra is absent; the query then matches no row and
                    // uri stays null.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String uri = null;
                    Cursor cursor = null;
                    try {
                        // downloadManager is set lazily in doDownload, and any failure of the
                        // query is caught and printed rather than rethrown.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (uri != null) {
                        AppContextHolder.installApk(uri, appContext);
                    }

                    // The map entry is not removed here; it stays until unregisterAll clears the
                    // whole map.
                    String name = downloadNamesById.get(downloadId);
                    // Removes only one equal entry, so with names [a, a] one completion leaves [a]
                    // and the receivers stay registered.
                    downloadNames.remove(name);
                    releaseIfIdle();
                }
            }
        };
        IntentFilter filter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(downloadCompleteReceiver, filter);
    }

    /**
     * Returns at once; the enqueue runs on a new thread, so the tracking lists fill only after
     * this call returns.
     */
    public void startDownload(final String fileName, final String url, final String name, final boolean isPackage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doDownload(fileName, url, name, isPackage);
            }
        }).start();
    }

    private void doDownload(String fileName, String url, String name, boolean isPackage) {
        // The DownloadManager service is fetched on the first download and reused afterwards.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // The description and error toast use the name as passed in, the file itself the completed one
            String targetName = fileName;
            // A null fileName is replaced by the current millisecond timestamp written as digits.
            if (targetName == null) {
                targetName = String.valueOf(System.currentTimeMillis());
            }
            // Adds the suffix only when it is missing, so a name that already ends with it is not
            // doubled.
            if (!targetName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                targetName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            File file = new File(appContext.getExternalFilesDir(downloadDirectory), targetName);
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationInExternalFilesDir(appContext, downloadDirectory, targetName);
            // The description uses fileName as passed, with an empty string in place of null, not
            // the timestamp name.
            request.setDescription((fileName != null ? fileName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // Unnamed downloads are not tracked, so they alone never keep the receivers
            // registered.
            if (!TextUtils.isEmpty(name)) {
                downloadNamesById.put(downloadId, name);
                downloadNames.add(name);
                if (isPackage) {
                    packageNames.add(name);
                }
            }

        } catch (Exception exception) {
            // Any exception while building or enqueuing the request becomes a toast, posted to the
            // main looper because this code runs on the worker thread.
            final String finalFileName = fileName;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(appContext, finalFileName + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }

    }

    // Tears everything down once no download or package is pending any more
    private void releaseIfIdle() {
        // Called after each completion and each launch; the receivers are released only when both
        // lists are empty.
        if (downloadNames.isEmpty() && packageNames.isEmpty()) {
            unregisterAll();
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is no longer registered, so destroy checks the
     * instance first and nulling it here keeps a second call away.
     */
    private void unregisterAll() {
        appContext.unregisterReceiver(packageRemovedReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);

        downloadNames.clear();
        packageNames.clear();
        downloadNamesById.clear();
        // Clearing the singleton lets getInstance build a new instance with fresh receivers.
        instance = null;
    }

    /**
     * Does nothing when no instance exists.
     */
    public static void destroy() {
        if(instance != null) {
            instance.unregisterAll();
        }
    }
}
