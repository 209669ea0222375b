package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// issue 16, job 2: the launch funnel is reported stage by stage, and the version the server confirmed is stored;
// a version not newer than the stored one is not sent again
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionSyncManagerTest {

    @Test
    public void theConfirmedVersionIsStoredAndAnOlderOneLeavesIt() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        StageReporter.reportStage1();
        StageReporter.reportStage3();

        new SuccessListener(7).onResponse(new JSONObject());
        VersionSyncManager.INSTANCE.requestVersion(5);

        assertEquals(7, MMKV.defaultMMKV().getInt(VersionSyncManager.versionKey, -5));
    }
}
