package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// An action payload opens its target. Only the "open the app" flag can be written: the action names
// and keys that pick a web page, the withdraw screen or a dialog are hidden strings, which the decoder stand-in gives
// as "", so no payload can name those actions. The app's main screen is the one MainAppInit gives the ad core.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPayloadTest {

    @Test
    public void payloadAskingToOpenTheAppOpensItsMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.preInit(app, AdCoreParams.builder().setHttpInspectorActivity(MainActivity.class).build());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        JSONObject data = new JSONObject().put(key, true);

        PushPayloadHandler.handlePayload(app, new JSONObject().put(key, data).toString());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
