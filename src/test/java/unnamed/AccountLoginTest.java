package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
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
 * Issue 12, jobs 1 to 3: WeChat and Alipay sign-in from LoginManager, the account requests they lead to, and the
 * account config and status sync.
 *
 * What the code does with its hidden strings (StringDecoder gives ""):
 * <ul>
 * <li>the WeChat profile's fields are read under hidden key names, so the ActionEvent that LoginManager hands on
 * carries none of them;</li>
 * <li>no account request (AccountRequests, GiftRequest) leaves: in a debug build (the only one that uses the host
 * setting) the device fields take the platform code from the debug properties, whose key is hidden and which can't
 * be written (PropertiesStore asks for a permission named by a hidden string), so Integer.parseInt("") throws; a
 * release build addresses the default host, which is hidden too (an account request would go to
 * host + "00" + the time);</li>
 * <li>the WeChat and Alipay logins ask for permissions named by hidden strings, which only the debug override
 * grants.</li>
 * </ul>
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
        // a debug build: the only one whose account requests use the host setting
        DebugFlags.setDebug(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, null);
    }

    // Job 1
    @Test
    public void weChatLoginHandsAnEventWithoutTheProfileToTheAccountRequest() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "o-42");
        profile.put("name", "Lin");
        profile.put("accessToken", "token-42");
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, profile);
        AtomicReference<ActionEvent> user = new AtomicReference<>();
        AtomicReference<Exception> accountRequest = new AtomicReference<>();
        int sent = server.getRequests().size();

        LoginManager.getInstance().loginWeixin(activity, new LoginCallback2() {
            @Override
            public void onSuccess(ActionEvent event) {
                user.set(event);
                try {
                    RouterServiceManager.getInstance().getMainService().sendRequest(event, response -> {
                    }, error -> {
                    });
                } catch (Exception e) {
                    accountRequest.set(e);
                }
            }
        });

        assertNotNull(TestRig.await(user::get));
        assertNull(user.get().openId);
        assertNull(user.get().nickname);
        assertNull(user.get().accessToken);
        assertTrue(accountRequest.get() instanceof NumberFormatException);
        assertTrue(TestRig.requestsSince(server, sent).stream().noneMatch(path -> path.startsWith("/00")));
    }

    @Test
    public void weChatLogoutCompletes() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        LoginManager.getInstance().logoutWeixin(activity, new LoginCallback2() {
            @Override
            public void onSuccess(ActionEvent event) {
                result.set(event == null ? "signed out" : "event");
            }
        });
        assertEquals("signed out", TestRig.await(result::get));
    }

    @Test
    public void weChatLoginWithoutWeChatFailsWithTheSdkError() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        LoginManager.getInstance().loginWeixin(activity, new LoginCallback2() {
            @Override
            public void onFailure(String msg) {
                failure.set(msg);
            }
        });
        assertTrue(TestRig.await(failure::get).contains("2008"));
    }

    @Test
    public void releaseBuildRefusesWeChatLogin() {
        DebugFlags.setDebug(false);
        AtomicReference<String> failure = new AtomicReference<>();
        LoginManager.getInstance().loginWeixin(activity, new LoginCallback2() {
            @Override
            public void onFailure(String msg) {
                failure.set(msg);
            }
        });
        assertEquals("", failure.get());
    }

    // Job 2
    @Test
    public void alipayAuthorisationFailsBeforeItsOrderRequest() {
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
        assertEquals("", failure.get());
        assertTrue(TestRig.requestsSince(server, sent).stream().noneMatch(path -> path.startsWith("/00")));
    }

    @Test
    public void alipayBindCantBuildItsRequest() {
        assertThrows(NumberFormatException.class, () -> RouterServiceManager.getInstance().getMainService()
                .sendAlipayAuth(new AlipayAuthBean("auth-7", "2088007"), response -> {
                }, error -> {
                }));
    }

    // Job 3
    @Test
    public void configSyncFailsAndStoresNothing() {
        AtomicReference<String> failure = new AtomicReference<>();
        RouterServiceManager.getInstance().getAccountService().fetchConfig(new UserConfigCallback() {
            @Override
            public void onSuccess(AppConfig appConfig) {
                throw new AssertionError("config without an answer");
            }

            @Override
            public void onFailure(String errorMsg) {
                failure.set(errorMsg);
            }
        });
        assertEquals("", failure.get());
        assertNull(RouterServiceManager.getInstance().getAccountService().getConfig());
        assertEquals("", RouterServiceManager.getInstance().getAccountService().getToken());
    }

    @Test
    public void statusSyncWithoutAStoredConfigFails() {
        // refreshStatus reads the token of the stored config, which stays null (see configSyncFailsAndStoresNothing)
        assertThrows(NullPointerException.class, () -> RouterServiceManager.getInstance().getMainService()
                .refreshStatusWithCallback(new StatusCallback() {
                    @Override
                    public void onSuccess(StatusBean statusBean) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                }));
    }
}
