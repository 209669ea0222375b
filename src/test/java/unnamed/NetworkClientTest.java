package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The phases of the requests of the app's OkHttp client are timed under the request's address, once
// a timer is made for it (TimerRegistry.createTimer, which nothing in the app calls yet). (NetworkClient.postRequest
// itself stops at its header's hidden name.)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkClientTest {

    @Test
    public void aRequestOfTheAppsClientIsTimedFromStartToEnd() throws Exception {
        String url = TestRig.start(RuntimeEnvironment.getApplication()).getUrl() + "api/timed";
        TimerRegistry.createTimer(url);
        Executors.newSingleThreadExecutor().submit(() -> {
            NetworkClient.getClient().newCall(new Request.Builder().url(url).build()).execute().close();
            return null;
        }).get();

        ElapsedTimer timer = TimerRegistry.getTimer(url);
        assertTrue(timer.getStartMark() > 0);
        assertTrue(timer.getEndMark() >= timer.getStartMark());
    }

    /** The app's Volley queues send through OkHttpStack: a POST without parameters goes out with an empty body. */
    @Test
    public void aPostWithoutParametersIsSent() throws Exception {
        String url = TestRig.start(RuntimeEnvironment.getApplication()).getUrl() + "api/empty";
        StringRequest post = new StringRequest(com.android.volley.Request.Method.POST, url, answer -> { }, null);
        int status = Executors.newSingleThreadExecutor().submit(() -> new OkHttpStack(new OkHttpClient())
                .performRequest(post, Collections.emptyMap()).getStatusLine().getStatusCode()).get();
        assertEquals(404, status);
    }
}
