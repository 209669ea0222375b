package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;

/**
 * The coin operations of CoinManager, each logging the user in first when no user id is known.
 *
 * What the code does with its hidden strings: the core's login can't be made (its device fields need the window
 * service, see VersionSyncManagerTest), so the operations run for a user known from an earlier start; the coin
 * service's path and every field name of its requests and answers are hidden, so its requests go to the
 * server's root with one "" field and each listener gets null, the answer's field being read under "" too; the coin
 * operations (operateCoinWithAd, operateCoinByType) are encrypted with a cipher whose name is hidden, so they never
 * leave. The withdraw service (records, tasks) has
 * plain paths; its answers are read under "" as well. An operation with a cached ad's eCPM needs an ad loaded through
 * the ad core (AdCacheManager), which this test doesn't load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinManagerTest {

    private Application app;
    private AppServer server;
    private final List<String> answered = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
    }

    @Test
    public void eachOperationReachesItsServiceAndIsAnswered() throws Exception {
        TestRig.knownUser(app, "user-7");
        CoinManager coins = CoinManager.getInstance();
        int sent = server.getRequests().size();

        coins.fetchCoinConfigList(answer("configs"), this::fail);
        coins.operateCoinWithAd("gold", 1, 10.0, "no-ad-shown", answer("operation"), this::fail);
        coins.fetchUserCoinInfo("gold", answer("user coins"), this::fail);
        coins.fetchCoinHistory("gold", answer("history"), this::fail);
        coins.fetchCoinRecords("gold", answer("records"), this::fail);
        coins.fetchCoinTasks("gold", answer("tasks"), this::fail);

        assertNotNull(TestRig.await(() -> answered.size() == 5 ? answered : null));
        // each answer is read under the hidden field name: every listener gets null
        assertTrue(answered.containsAll(List.of("configs", "user coins", "history", "records", "tasks")));
        // the operation never leaves: its AES cipher is named by a hidden string (AesUtils throws, EncryptedApiClient
        // prints it), so its listener is never answered
        List<String> coinBodies = new ArrayList<>();
        List<String> withdrawPaths = new ArrayList<>();
        for (int i = sent; i < server.getRequests().size(); i++) {
            String path = server.getRequests().get(i);
            if (path.equals("/")) {
                coinBodies.add(server.getBodies().get(i));
            } else if (path.startsWith("/api/withdraw/")) {
                withdrawPaths.add(path);
                JSONObject body = new JSONObject(server.getBodies().get(i));
                assertEquals("user-7", body.getString("userId"));
                assertEquals("gold", body.getString("coinCode"));
            }
        }
        // configs, user coins and history: one "" field each (the configs request has none)
        assertEquals(3, coinBodies.size());
        assertTrue(coinBodies.containsAll(List.of("{}", "{\"\":\"gold\"}")));
        assertTrue(withdrawPaths.containsAll(List.of("/api/withdraw/records", "/api/withdraw/tasks")));
        Thread.sleep(300);
        TestRig.await(() -> true);
        assertEquals(5, answered.size());
    }

    private <T> CallBackListener<T> answer(String name) {
        return value -> answered.add(value == null ? name : name + ": " + value);
    }

    private void fail(CommonResp resp) {
        throw new AssertionError(resp.getCode() + " " + resp.getMsg());
    }
}
