package com.telmeno.core.gdtcore.apk;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.dfa.GDTApk;
import com.qq.e.ads.dfa.GDTApkManager;
import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.comm.util.AdError;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * Offers the user to install the app that a GDT ad downloaded and that isn't installed yet, in a dialog over the
 * activity in front.
 */
public final class GdtApkReminder {

    /** What the reminder found and what the user did. */
    public interface Callback {
        /** What there is to offer (NO_APP: nothing; no dialog then). */
        void onChecked(GdtApkType.Type type);

        /** The user took the offer. */
        void onConfirmed(GdtApkType.Type type);
    }

    private GdtApkReminder() {
    }

    public static void show(Callback callback) {
        GDTApkManager[] manager = new GDTApkManager[1];
        manager[0] = new GDTApkManager(AdCoreConfig.getApplication(), new IGDTApkListener() {
            @Override
            public void onApkLoad(GDTApk apk) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) {
                    callback.onChecked(GdtApkType.Type.NO_APP);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.gdt_apk_install, apk.getAppName()))
                        .setPositiveButton(R.string.gdt_apk_install_ok, (dialog, which) -> {
                            manager[0].startInstall(activity, apk);
                            callback.onConfirmed(GdtApkType.Type.INSTALL);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                callback.onChecked(GdtApkType.Type.INSTALL);
            }

            @Override
            public void onError(AdError error) {
                callback.onChecked(GdtApkType.Type.NO_APP);
            }
        });
        manager[0].loadGDTApk();
    }
}
