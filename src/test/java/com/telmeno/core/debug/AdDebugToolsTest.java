package com.telmeno.core.debug;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syvetor.business.net.AccountCache;
import com.syvetor.vipgift.application.AppServiceDelegate;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.debugtools.DebugToolsActivity;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import unnamed.RouterServiceManager;

// issue 17, job 3: the ad core's debug tools test-load the ad of a typed position and say how the load ended
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDebugToolsTest {

    @Test
    public void aTestLoadOfAPositionAnswersInTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // the utilities keep the app of an earlier test otherwise
        RouterServiceManager.getInstance().setAppServiceRef(new AppServiceDelegate());
        AppServer server = new AppServer().start();
        AccountCache.getInstance().setHost(server.getUrl());
        AdCoreConfig.preInit(app, AdCoreParams.builder().setProductId("p1").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            new DebugMenu(activity).show2();
            Intent panel = shadowOf(app).getNextStartedActivity();
            DebugToolsActivity tools = Robolectric.buildActivity(DebugToolsActivity.class, panel).setup().get();
            List<Button> edits = new ArrayList<>();
            collect(tools.getWindow().getDecorView(), edits);

            edits.get(2).performClick(); // the third edit item: test-load an ad position
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText("9999");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            long end = System.currentTimeMillis() + 10_000;
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    private static void collect(View view, List<Button> edits) {
        if (view instanceof Button && "Edit".contentEquals(((Button) view).getText())) {
            edits.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), edits);
            }
        }
    }
}
