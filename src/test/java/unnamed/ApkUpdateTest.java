/*
 * Checks the app update path: an APK served by the test server is downloaded through
 * ApkDownloadManager into the cache folder the generator was given, and that leads to the install
 * prompt. The Prompt subclass records the activity its create method gets, and the test waits on
 * that field. It then checks that the file exists and that no activity has started, confirms the
 * prompt, and checks that the started intent points at the downloaded APK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.syvetor.business.download.update.ApkCacheStorage;
import com.syvetor.business.download.update.NoCheckUpdateTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

// What the app update rests on: a download started through ApkDownloadManager ends in the install
// prompt, and the install starts only when the user confirms it (the download itself: see WebBridgeTest)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkUpdateTest {

    /** An install prompt as the user sees it: created once the APK is there; the test answers it. */
    private static class Prompt extends InstallPrompt {
        /**
         * The test thread polls this field through TestRig.await while create may run on another
         * thread, so it is volatile; it stays null until create runs.
         */
        volatile Activity shownOn;

        @Override
        public Dialog create(Activity activity) {
            shownOn = activity;
            // No dialog is built; the test only needs the activity the prompt was created for.
            return null;
        }
    }

    @Test
    public void downloadedApkIsInstalledOnlyAfterThePromptIsConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        appserver.AppServer server = TestRig.start(app);
        server.putFile("/v2.apk", new byte[]{'P', 'K', 3, 4});
        // The URL is joined to the file name with no slash, so it must already end in one to reach
        // the "/v2.apk" path put above.
        String url = server.getUrl() + "v2.apk";
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ApkDownloadConfig config = new ApkDownloadConfig();
        config.setDownloadUrl(url);
        config.setApkName("2.0");
        Prompt prompt = new Prompt();
        ApkGenerator generator = ApkGenerator.create();
        generator.setStorageStrategy(new ApkCacheStorage("updates"));
        generator.setInstallCreator(prompt);
        generator.setUpdateTask(new NoCheckUpdateTask());

        ApkDownloadManager.getInstance().start(config, generator);

        // The prompt must have been created for the activity set up above.
        assertEquals(screen, TestRig.await(() -> prompt.shownOn));
        // Rebuilds the path from the same folder name and APK name given to the generator and
        // config.
        File apk = new File(ApkCacheStorage.getCacheFile("updates"), ApkCacheStorage.getApkFileName("2.0"));
        assertTrue(apk.exists());
        // Nothing starts before the user confirms the prompt.
        assertNull(shadowOf(app).getNextStartedActivity());

        prompt.onConfirm();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        // Ties the install intent to the downloaded file by its last path segment.
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
    }
}
