package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

/**
 * WeChat and Alipay sign-in from LoginManager (the account config sync: see
 * WebBridgeTest's login).
 *
 * What the code does with its hidden strings (StringDecoder gives ""): the WeChat and Alipay logins ask for
 * permissions named by hidden strings, which only a debug build's override grants; no account request (AccountRequests,
 * GiftRequest) can be built (in a debug build the device fields take the platform code from the debug properties,
 * whose key is hidden, so Integer.parseInt("") throws; in any build they need the window service, see
 * VersionSyncManagerTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginTest {

    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestRig.start(RuntimeEnvironment.getApplication());
        // the account config that an earlier test's sync may have kept in memory
        UserConfigManager.resetInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, null);
    }

    // WeChat signs the user in (its share SDK's stand-in answers with the profile) and LoginManager hands the
    // caller the event for the account request
    @Test
    public void weChatLoginHandsItsEventToTheCaller() throws Exception {
        DebugFlags.setDebug(true);
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "o-42");
        profile.put("name", "Lin");
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, profile);
        AtomicReference<ActionEvent> user = new AtomicReference<>();

        LoginManager.getInstance().loginWeixin(activity, new LoginCallback2() {
            @Override
            public void onSuccess(ActionEvent event) {
                user.set(event);
            }
        });

        assertNotNull(TestRig.await(user::get));
    }

    // The Alipay authorisation fails before its order request leaves, and says so to its caller
    @Test
    public void alipayAuthorisationFailsBeforeItsOrderRequest() {
        DebugFlags.setDebug(true);
        AtomicReference<String> failure = new AtomicReference<>();
        int sent = server.getRequests().size();
        LoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                throw new AssertionError("authorised without the server's order string");
            }

            @Override
            public void onFailure(String errorMessage) {
                failure.set(errorMessage);
            }

            @Override
            public void onCancel() {
                throw new AssertionError("cancelled");
            }
        });
        assertNotNull(failure.get());
        assertTrue(TestRig.requestsSince(server, sent).isEmpty());
    }
}
