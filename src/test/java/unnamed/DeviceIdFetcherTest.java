package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.business.net.AccountCache;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.application.AppServiceDelegate;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.UserServiceImpl;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import org.junit.After;
import org.junit.Before;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

// issue 16, job 6: the fingerprint id is fetched, kept and reported to the server; the cdid comes from the device-id
// SDK; the channel is read from the APK and classified
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdFetcherTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app); // the utilities keep the app of an earlier test otherwise
        RouterServiceManager.getInstance().setAppServiceRef(new AppServiceDelegate());
        server = new AppServer().start();
        AccountCache.getInstance().setHost(server.getUrl());
        AdCoreConfig.preInit(app, AdCoreParams.builder().setProductId("p1").setChannel("7")
                .setStringSlotAk("app-key")
                .setRequestParamsProvider(() -> NetRequestParams.buildDeviceInfoJson(app, false, true)).build());
        // no user signed in on this device yet (the core's user service of an earlier test may know one)
        ServiceLocator.register(IUserService.class, new UserServiceImpl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDeviceIdIsFetchedKeptAndReported() throws Exception {
        DeviceIdFetcher.initialize(app);
        assertTrue(await(() -> server.getRequests().contains("/" + BlackPkgNetController.PATH)));

        AtomicReference<String> fetched = new AtomicReference<>();
        DeviceIdFetcher.fetchId(fetched::set);
        assertFalse(fetched.get().isEmpty());
        assertEquals(fetched.get(), CacheStore.getToken());
    }

    @Test
    public void theCdidComesFromTheDeviceIdSdk() {
        DeviceIdManager.getInstance().init(app, AdCoreConfig.getParams());

        String cdid = AdCoreConfig.getMdidInfo().getCdid();
        assertFalse(cdid == null || cdid.isEmpty());
    }

    @Test
    public void anApkWithoutAChannelGetsTheDefaultChannel() {
        String channel = ChannelReader.getChannel(app);

        assertEquals(String.valueOf(AppConstants2.DEFAULT_CHANNEL_ID), channel);
    }

    private boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
