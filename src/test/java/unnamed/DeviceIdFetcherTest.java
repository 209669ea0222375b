package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.UserServiceImpl;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

// The fingerprint id is fetched, kept and reported to the server; the channel is read from the APK
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdFetcherTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        // no user signed in on this device yet (the core's user service of an earlier test may know one)
        ServiceLocator.register(IUserService.class, new UserServiceImpl());
    }

    @Test
    public void theDeviceIdIsFetchedKeptAndReported() throws Exception {
        int sent = server.getRequests().size();
        DeviceIdFetcher.initialize(app);
        assertTrue(TestRig.awaitPath(server, sent, "/" + BlackPkgNetController.PATH) >= 0);

        AtomicReference<String> fetched = new AtomicReference<>();
        DeviceIdFetcher.fetchId(fetched::set);
        assertFalse(fetched.get().isEmpty());
        assertEquals(fetched.get(), CacheStore.getToken());
    }

    @Test
    public void anApkWithoutAChannelGetsTheDefaultChannel() {
        assertEquals(String.valueOf(AppConstants2.DEFAULT_CHANNEL_ID), ChannelReader.getChannel(app));
    }
}
