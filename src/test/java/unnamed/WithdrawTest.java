package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.business.wx.FakeWeChat;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.api.AppSupportManager;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

/**
 * Binding a withdraw account through CoinManager (WeChat authorizes through the WeChat SDK, Alipay
 * through the app's Alipay login), and the withdraw page that an action payload opens.
 *
 * What the code does with its hidden strings: the bind answer's code is read under "" (CommonResp -2); the Alipay
 * login asks for a permission named by a hidden string, so in a release build it fails before Alipay; and the action
 * name WithdrawActionHandler looks for is hidden, so no payload opens the page: the page is opened here through the
 * service the handler calls; the coin list it asks for is sent to the server's root (the coin service's path is
 * hidden).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawTest {

    private Application app;
    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        // the core's own login can't be made (see CoinManagerTest): a user known from an earlier start
        TestRig.knownUser(app, "user-9");
        AppSupportManager.getInstance().init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void weChatWithdrawAccountIsBoundAfterWeChatAuthorizes() throws Exception {
        FakeWeChat weChat = FakeWeChat.install(app);
        AtomicReference<CommonResp> bound = new AtomicReference<>();

        CoinManager.getInstance().bindAccount(1, "wx-account-1", "Lin", bound::set, resp -> {
            throw new AssertionError(resp.getMsg());
        });

        Intent authorization = TestRig.await(weChat::takeRequest);
        assertNotNull(authorization);
        int sent = server.getRequests().size();
        weChat.answer(authorization);
        int bind = TestRig.awaitPath(server, sent, "/api/withdraw/bind-account");
        JSONObject body = new JSONObject(server.getBodies().get(bind));
        assertEquals("user-9", body.getString("userId"));
        assertEquals(1, body.getInt("type"));
        assertEquals("wx-account-1", body.getString("account"));
        // the answer's code is read under a hidden field name
        assertEquals(-2, TestRig.await(bound::get).getCode());
    }

    @Test
    public void withoutWeChatTheBindFails() throws Exception {
        // as on a device: a request to an app that isn't installed can't be sent
        shadowOf(app).checkActivities(true);
        AtomicReference<CommonResp> failure = new AtomicReference<>();
        CoinManager.getInstance().bindAccount(1, "wx-account-2", "Lin", resp -> {
            throw new AssertionError("bound without WeChat");
        }, failure::set);
        assertEquals(CommonResp.CODE_NETWORK_ERROR, TestRig.await(failure::get).getCode());
    }

    @Test
    public void alipayWithdrawAccountNeedsTheAlipayLogin() throws Exception {
        AtomicReference<CommonResp> failure = new AtomicReference<>();
        int sent = server.getRequests().size();
        CoinManager.getInstance().bindAccount(2, "ali@example.com", "Lin", resp -> {
            throw new AssertionError("bound without Alipay");
        }, failure::set);
        assertEquals(CommonResp.CODE_NETWORK_ERROR, TestRig.await(failure::get).getCode());
        assertFalse(TestRig.requestsSince(server, sent).contains("/api/withdraw/bind-account"));
    }

    @Test
    public void theWithdrawPageOpensThroughTheSupportServiceAndAsksForTheCoins() throws Exception {
        ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        int sent = server.getRequests().size();
        Robolectric.buildActivity(WithdrawActivity.class, started).setup();
        assertTrue(TestRig.awaitPath(server, sent, "/") >= 0);
    }
}
