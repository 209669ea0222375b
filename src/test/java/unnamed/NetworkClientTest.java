package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.Executors;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

// issue 16, job 7: the phases of the requests of the app's OkHttp client are timed under the request's address.
// (NetworkClient.postRequest itself stops at its header's hidden name.)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkClientTest {

    @Test
    public void aRequestOfTheAppsClientIsTimedFromStartToEnd() throws Exception {
        AppServer server = new AppServer().start();
        String url = server.getUrl() + "api/timed";
        TimerRegistry.createTimer(url);
        try {
            Executors.newSingleThreadExecutor().submit(() -> {
                NetworkClient.getClient().newCall(new Request.Builder().url(url).build()).execute().close();
                return null;
            }).get();
        } finally {
            server.stop();
        }

        ElapsedTimer timer = TimerRegistry.getTimer(url);
        assertNotNull(timer);
        assertTrue(timer.getStartMark() > 0);
        assertTrue(timer.getEndMark() >= timer.getStartMark());
        assertTrue(timer.elapsedTotal() >= 0);
    }
}
