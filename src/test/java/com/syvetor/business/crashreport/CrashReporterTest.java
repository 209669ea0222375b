package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// An uncaught crash is caught and shown as a notification that opens CrashReportDialog with the
// crash log. (The dialog's own start stops at a hidden service name, and its report post at a hidden charset.)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {

    @After
    public void tearDown() {
        CrashReporter.getInstance().stop();
    }

    @Test
    public void aCaughtCrashIsNotifiedWithTheDialogThatReportsIt() {
        Application app = RuntimeEnvironment.getApplication();
        new CrashReportConfig().init(app);

        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("crash-under-test"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(CrashReportConstants.NOTIFICATION_ID);
        Intent dialog = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), dialog.getComponent().getClassName());
        assertTrue(dialog.getStringExtra(CrashReporter.EXTRA_CRASH_LOG).contains("crash-under-test"));
    }
}
