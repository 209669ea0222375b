/*
 * One shared reporter replaces the process's default uncaught exception handler between start and
 * stop, keeping the old handler to pass crashes on to. Configure it through the setters before a
 * crash: context serves the memory report and the notification, resourceBundle maps
 * CrashReportConfig keys to resource ids, and interactionMode decides whether a notification goes
 * up. On a crash it builds the stack trace plus a memory description. In NOTIFICATION mode it
 * posts a notification that opens CrashReportDialog with that log, then hands the crash to the
 * previous handler if there was one.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's crash handler: on an uncaught exception it builds the crash log, tells the user as the interaction mode
 * says, and hands the exception on to the handler that was there before. {@link ReportTask} posts a crash log to
 * the report address.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "CrashReporter";
    private static final String CHANNEL_ID = "crash_report";
    /** The extra that {@link CrashReportDialog} reads the crash log from (a hidden string there too). */
    static final String EXTRA_CRASH_LOG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final CrashReporter instance = new CrashReporter();

    /**
     * Read only by ReportTask; if it is still null when a task runs, run fails and only logs the
     * error.
     */
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    /**
     * Holds resource ids under CrashReportConfig's notify keys; Bundle.getInt returns 0 for a
     * missing key.
     */
    private Bundle resourceBundle;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards start and stop, so repeated calls neither chain the handler to itself nor restore the
     * old one twice.
     */
    private boolean started;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (!started) {
            // The old handler is saved first so that uncaughtException can pass each crash on to
            // it.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
    }

    public synchronized void stop() {
        if (started) {
            // Puts back whichever handler was the default at start, even if other code replaced
            // this one in between.
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            previousHandler = null;
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while building the log or notifying is caught here, so the hand-off to the
        // previous handler below still happens.
        try {
            String crashLog = buildCrashLog(throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash(crashLog);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private String buildCrashLog(Throwable throwable) {
        // If describeMemory returns null, the log is the stack trace alone.
        String memory = new MemoryUtil(context).describeMemory();
        return Logger.getStackTraceString(throwable) + (memory != null ? "\n" + memory : "");
    }

    private void notifyCrash(String crashLog) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = context.getText(resourceBundle.getInt(CrashReportConfig.notifyTitleKey));
        // Android 8 and later require a channel; creating one that already exists only updates its
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed because the activity is started from a context that may not be an
        // activity.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(EXTRA_CRASH_LOG, crashLog)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each crash overwrite the log extra of the
        // one pending intent. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(resourceBundle.getInt(CrashReportConfig.notifyIconKey))
                .setTicker(context.getText(resourceBundle.getInt(CrashReportConfig.notifyTickerKey)))
                .setContentTitle(title)
                .setContentText(context.getText(resourceBundle.getInt(CrashReportConfig.notifyTextKey)))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // The id is fixed, so a new crash notification replaces the previous one.
        manager.notify(CrashReportConstants.NOTIFICATION_ID, notification);
    }

    /** Posts one crash log, with the app's package and version, to the report address. */
    public class ReportTask extends Thread {

        /**
         * Set both fields before start; run reads them on the new thread.
         */
        private String crashLog;
        private Context taskContext;

        public void setCrashLog(String crashLog) {
            this.crashLog = crashLog;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put(CrashReportConfig.extraKeyOne, crashLog);
                params.put(CrashReportConfig.extraKeyTwo, taskContext.getPackageName());
                params.put(CrashReportConfig.extraKeyThree,
                        AppUtils2.getVersionName(taskContext, taskContext.getPackageName()));
                // The network call runs on this thread, so the task must be started rather than
                // run on the main thread.
                HttpFormPoster.postForm(params, new URL(reportUri.toString()));
            } catch (Exception e) {
                // Any failure, including a null reportUri or context, is logged and that crash log
                // is not sent.
                Logger.error(LOG_TAG, "", e);
            }
        }
    }
}
