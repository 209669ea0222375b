package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.LogUtils2;
import unnamed.TestRig;

/**
 * Version sync as its callers ask for it (the launch screen for -4, the page's enterMainPage for -2):
 * a version not newer than the stored one is not sent; a newer one is sent, and stored once the server confirms it.
 *
 * The one test of the failure that stops most requests of the app: their device fields carry the screen size, which
 * DeviceInfo asks of the window service by its name, a hidden string (""), so getSystemService gives null. The
 * version request stops there (its caller logs the failure) and nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionSyncManagerTest {

    @Test
    public void onlyANewerVersionIsSentAndTheRequestStopsAtTheWindowService() throws Exception {
        TestRig.start(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().putInt(VersionSyncManager.versionKey, -3);
        LogUtils2.setDebug(true);
        try {
            VersionSyncManager.INSTANCE.requestVersion(-4);
            assertEquals(0, windowServiceFailures());

            VersionSyncManager.INSTANCE.requestVersion(-2);
            assertEquals(1, windowServiceFailures());
            assertEquals(-3, MMKV.defaultMMKV().getInt(VersionSyncManager.versionKey, 0));
        } finally {
            LogUtils2.setDebug(false);
        }
    }

    /** The warnings logged of a request that found no window service. */
    private static long windowServiceFailures() {
        return ShadowLog.getLogs().stream()
                .filter(log -> log.type == Log.WARN && log.msg.contains("WindowManager")).count();
    }
}
