/*
 * Runs a WeChat Pay round trip twice against FakeWeChat. The instance subscribes itself to
 * EventBus to collect PayEvents and records each callback result as a pair. It checks the PayReq
 * that was sent, then the codes for an unpaid answer and for a paid one.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.business.wx.FakeWeChat;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.TestRig;

/**
 * WeChat Pay from WxPayHelper: the pay request goes to WeChat through the WeChat SDK, and WeChat's
 * answer comes back at the app's pay callback activity (com.cyvevo.dfcy.wxapi.WXPayEntryActivity) as a PayEvent and to
 * the payment's callback. WeChat (FakeWeChat) leaves the payment unpaid unless the test sets it paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WxPayHelperTest {

    private Application app;
    private Activity activity;
    /**
     * onPayEvent fills this list, and the assertions read it right after answer, so they rely on
     * the event being delivered before answer returns.
     */
    private final List<PayEvent> events = new ArrayList<>();
    /**
     * Each pay result is added through results::add as a Pair of an integer code and a string.
     */
    private final List<Pair<Integer, String>> results = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestRig.start(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registration needs the @Subscribe method above, and tearDown unregisters so that later
        // tests stop receiving these events.
        EventBus.getDefault().register(this);
        // Clears any callback left by an earlier test, so each payment starts with none stored.
        WxPayManager.getInstance().setCallback(null);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theRequestGoesToWeChatAndItsAnswerComesBackUnpaidUnlessPaid() throws Exception {
        FakeWeChat weChat = FakeWeChat.install(app);

        // The order's prepayId travels inside the request intent and is read back below through
        // PayReq.fromBundle.
        WxPayHelper.pay(activity, order(), results::add);
        Intent request = weChat.takeRequest();
        assertNotNull(request);
        PayReq sent = new PayReq();
        sent.fromBundle(request.getExtras());
        assertEquals("wx-prepay-1", sent.prepayId);
        // With no payment set, code 1 reaches both the event and the callback, and WxPayManager's
        // stored callback is cleared afterwards.
        weChat.answer(request);
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).resultCode);
        assertEquals(Integer.valueOf(1), results.get(0).first);
        assertNull(WxPayManager.getInstance().getCallback());

        // Once the payment is set as paid, the second round trip yields code 0 at index 1 of both
        // lists.
        weChat.setPaid(true);
        WxPayHelper.pay(activity, order(), results::add);
        weChat.answer(weChat.takeRequest());
        assertEquals(0, events.get(1).resultCode);
        assertEquals(Integer.valueOf(0), results.get(1).first);
    }

    /**
     * Fixed sample order; prepayId is the only field the test checks.
     */
    private static AppWXPayBean order() {
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx-app";
        bean.partnerId = "1900000109";
        bean.prepayId = "wx-prepay-1";
        bean.packageStr = "Sign=WXPay";
        bean.nonceStr = "nonce-1";
        bean.timestamp = "1700000000";
        bean.sign = "signature";
        return bean;
    }
}
