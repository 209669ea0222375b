/*
 * Tests sharing a page, a text and an image through ShareManager directly, and through
 * ShareActivity's buttons under Robolectric. A fake QQ client is put into the package manager so
 * the installed-client check passes. One listener records each outcome as "kind PLATFORM" in
 * results, which the first test compares after running the main looper. The second test starts
 * ARouter, opens ShareActivity with PAGE as its extra, and counts toasts after each button click.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.syvetor.business.R;
import com.syvetor.business.utils.RouteTables;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// Sharing a web page, a text and an image, from ShareManager and from ShareActivity's buttons
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {

    /**
     * The webUrl is given percent-encoded while iconUrl is plain; the title, content and icon fill
     * the shared card.
     */
    private static final String PAGE = "{\"webUrl\":\"https%3A%2F%2Fhost.example%2Finvite\",\"title\":\"Invite\","
            + "\"content\":\"Join me\",\"iconUrl\":\"https://host.example/icon.png\"}";

    private Application app;
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list; entries
     * keep the order the callbacks ran in.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * onStart adds nothing, so results holds only final outcomes: three shares should yield
     * exactly three entries.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            results.add("result " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            results.add("error " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            results.add("cancel " + platform);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a bare PackageInfo carrying only the package name, enough for a lookup by package
     * name to find the client.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void shareManagerSharesPageTextAndImageToAnInstalledClient() {
        install("com.tencent.mobileqq");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The setters return the manager, so they chain; the three share calls below all use the
        // context, content, type and source set here.
        ShareManager manager = ShareManager.getInstance().setContext(activity).setShareContent(PAGE)
                .setShareType(ShareManager.TYPE_QQ).setSource("test");

        manager.share(listener);
        manager.shareText(listener);
        manager.shareImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null, listener);
        // Running the main looper's queued tasks lets any posted callbacks reach the listener
        // before the comparison.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("result QQ", "result QQ", "result QQ"), results);
    }

    @Test
    public void shareActivityButtonSharesTheContentItWasOpenedWith() throws Exception {
        RouteTables.start(app);
        install("com.tencent.mobileqq");
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PAGE);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent);
        // a share sheet has no action bar (the manifest's theme for it)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // setup drives the activity through create, start and resume, so the buttons exist and are
        // clickable.
        ShareActivity activity = controller.setup().get();

        // the toasts' texts are hidden strings (""): the test counts them
        activity.findViewById(R.id.qqLayout).performClick();
        // The click alone shows nothing; the toast appears only once the looper runs.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        // the client is there: the share's result comes back, one toast
        assertEquals(1, ShadowToast.shownToastCount());

        // No Sina client was installed, so this button takes the not-installed path.
        activity.findViewById(R.id.sinaLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no client: only the "not installed" toast, no share is started (whose failure would be one more)
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
