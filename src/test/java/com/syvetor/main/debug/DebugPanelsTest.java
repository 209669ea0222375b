package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.AccountCache;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.main.R;
import com.syvetor.vipgift.application.AppServiceDelegate;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;

import org.junit.Before;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import unnamed.RouterServiceManager;

// issue 17, jobs 1, 2 and 4: the password-gated info panel, the app debug panel's server switch, the ad showcase
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPanelsTest {
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // the utilities keep the app of an earlier test otherwise
        RouterServiceManager.getInstance().setAppServiceRef(new AppServiceDelegate());
        AdCoreConfig.preInit(app, AdCoreParams.builder().setProductId("p1").setChannel("7").build());
        ARouter.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensTheInfoPanel() {
        new DebugItem(activity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.password_input);

        input.setText("not-the-password");
        dialog.findViewById(R.id.password_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.main_password_wrong), ShadowToast.getTextOfLatestToast());

        input.setText(""); // the debug password is one of the hidden strings
        try {
            dialog.findViewById(R.id.password_confirm).performClick();
        } catch (HandlerException e) {
            // the info panel opens; building its ids page stops at the hidden ARouter path of the account service
        }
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

    @Test
    public void theAdShowcaseOpensWithItsFeedAdContainer() {
        DebugAdShowActivity showcase = Robolectric.buildActivity(DebugAdShowActivity.class).setup().get();

        assertNotNull(showcase.getFeedAdContainer());
        assertNotNull(showcase.findViewById(R.id.webView));
    }
}
