package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.net.AccountCache;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/**
 * Drives the program's start as a user would: launches LaunchActivity from the launcher intent, agrees to the privacy
 * dialog, and runs the main looper until the next screen opens. The app's server is the stand-in
 * {@link appserver.AppServer}, reached through the app's debug host setting.
 */
final class AppStart {

    private AppStart() {
    }

    static void pointServerAt(String url) {
        AccountCache.getInstance().setHost(url);
    }

    static Activity launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    static void agreeToPrivacy() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Runs the main looper until the condition holds, or ten seconds pass. */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static Intent awaitStartedActivity(Application app) throws InterruptedException {
        return await(() -> shadowOf(app).getNextStartedActivity());
    }

    static android.app.Dialog awaitDialog(Class<?> type) throws InterruptedException {
        return await(() -> type.isInstance(ShadowDialog.getLatestDialog()) ? ShadowDialog.getLatestDialog() : null);
    }
}
