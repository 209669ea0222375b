package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.net.AccountCache;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.application.AppServiceDelegate;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.UserServiceImpl;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

import appserver.AppServer;

/**
 * Sets the app up for a job's test the way VipgiftApplication and MainAppInit do (the parts a job needs), with the
 * app's server stand-in on this machine. One server serves the whole test run: some of the app's addresses are read
 * once (ApiUrls). The tests wait with {@link #await} (only JsPage.awaitAnswers steps the looper a task at a time,
 * to see each of a page's answers).
 */
public final class TestRig {

    private static AppServer server;

    private TestRig() {
    }

    /**
     * MMKV and the utilities on this test's app, a release build (DebugFlags off: in a debug build the device fields
     * of every request throw), the server stand-in as the host setting (the core's requests read it in every build),
     * the ad core's settings as MainAppInit gives them (before and after the privacy agreement).
     */
    public static synchronized AppServer start(Application app) throws IOException {
        if (server == null) {
            server = new AppServer().start();
        }
        MMKV.initialize(app);
        Utils.init(app);
        RouterServiceManager.getInstance().setAppServiceRef(new AppServiceDelegate());
        DebugFlags.setDebug(false);
        AccountCache.getInstance().setHost(server.getUrl());
        AdCoreParams params = AdCoreParams.builder()
                .setDebug(false)
                .setRequestParamsProvider(() -> NetRequestParams.buildDeviceInfoJson(app, false, true))
                .build();
        AdCoreConfig.preInit(app, params);
        AdCoreConfig.init(app, params);
        return server;
    }

    /**
     * A user the core's user service knows from an earlier start (kept in UserServiceImpl's prefs): the core's own
     * login can't be made here, since the device fields it sends need the window service, whose name is hidden.
     */
    public static void knownUser(Application app, String userId) {
        app.getSharedPreferences("core_user", android.content.Context.MODE_PRIVATE).edit()
                .putString("user", "{\"userId\":\"" + userId + "\"}").commit();
        ServiceLocator.register(IUserService.class, new UserServiceImpl());
    }

    /** Runs the main looper until the condition gives a value, or ten seconds pass (then null). */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Waits until the server has received a request for the path since the first {@code sent} requests (the ad core
     * sends its own requests meanwhile); its index in the server's requests, or -1.
     */
    public static int awaitPath(AppServer server, int sent, String path) throws InterruptedException {
        Integer index = await(() -> {
            List<String> requests = server.getRequests();
            for (int i = sent; i < requests.size(); i++) {
                if (requests.get(i).equals(path)) {
                    return i;
                }
            }
            return null;
        });
        return index == null ? -1 : index;
    }

    /** The paths the server has received since the first {@code sent} requests. */
    public static List<String> requestsSince(AppServer server, int sent) {
        List<String> requests = server.getRequests();
        return requests.subList(sent, requests.size());
    }
}
