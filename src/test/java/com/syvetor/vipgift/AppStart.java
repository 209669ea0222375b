package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvetor.business.net.AccountCache;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.TestRig;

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

    static Intent awaitStartedActivity(Application app) throws InterruptedException {
        return TestRig.await(() -> shadowOf(app).getNextStartedActivity());
    }

    static android.app.Dialog awaitDialog(Class<?> type) throws InterruptedException {
        return TestRig.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) ? ShadowDialog.getLatestDialog() : null);
    }
}
