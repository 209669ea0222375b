package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.business.net.AccountCache;
import com.syvetor.business.utils.RouteTables;
import com.syvetor.main.R;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.AppServer;
import unnamed.SdkAdRig;
import unnamed.TestRig;

// The password-gated info panel, the app debug panel's server switch, the ad showcase
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPanelsTest {
    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = TestRig.start(app);
        RouteTables.start(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneClosesTheDialog() {
        new DebugItem(activity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.password_input);

        input.setText("not-the-password");
        dialog.findViewById(R.id.password_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.main_password_wrong), ShadowToast.getTextOfLatestToast());

        // the right password (a hidden string, "") closes the dialog and starts the info panel, whose page of ids
        // stops at the account service's ARouter path, a hidden string too
        input.setText("");
        assertThrows(HandlerException.class, () -> dialog.findViewById(R.id.password_confirm).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChosenServerIsStoredAndReadBack() {
        AccountCache.getInstance().setHost("http://127.0.0.1:1/");
        DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> hostSetting =
                ((DebugModelItemChangeFac.DebugModelItemChange<String>) DebugMenuFactory2.createHostItem(activity))
                        .getSetting();
        ExpandItem<String> chosen = hostSetting.defaultValue().get(0);

        hostSetting.onChangeValue(activity, chosen);

        assertEquals(chosen.data(), AccountCache.getInstance().getHost());
        assertTrue(hostSetting.defaultChange().endsWith(chosen.data()));
    }

    // the showcase's two positions are read under the hidden key "" of their params: the last values put, 150 and
    // 300; their ads come from CSJ's banner stand-in, laid out at once and placed on the screen after ten seconds
    @Test
    public void theAdShowcaseShowsItsTwoFeedAds() throws Exception {
        SdkAdRig.storePosition(server, new CSJSource(), "150", 6, 0);
        SdkAdRig.storePosition(server, new CSJSource(), "300", 6, 0);
        ViewGroup ads = Robolectric.buildActivity(DebugAdShowActivity.class).setup().get().getFeedAdContainer();

        assertNotNull(TestRig.await(() -> ads.getChildCount() == 2 ? true : null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, ads.getChildAt(i).getVisibility());
            SdkAdRig.find(ads.getChildAt(i), "ad");
        }
    }
}
