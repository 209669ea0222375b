package com.syvetor.business.wx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;

/**
 * The WeChat app on the test's device, as the (served) WeChat SDK talks to it: installed with the meta-data the SDK
 * reads, it takes the request the app's SDK sent it and answers the way WeChat does, with its own SDK's message
 * (MMessageActV2) to the app's &lt;applicationId&gt;.wxapi activity. An authorization is granted; a payment is left
 * unpaid (the user backs out) unless the test sets it paid.
 */
public final class FakeWeChat {

    public static final String PACKAGE = "com.tencent.mm";
    private static final int OPEN_SDK_VERSION = 0x28000000;

    private final Application app;
    private boolean paid;

    private FakeWeChat(Application app) {
        this.app = app;
    }

    public static FakeWeChat install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature("0a0b")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", OPEN_SDK_VERSION);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(info);
        return new FakeWeChat(app);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The request the app sent to WeChat last, or null. */
    public Intent takeRequest() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** Answers the request in WeChat's way; the app's activity that received the answer. */
    public Activity answer(Intent request) throws ClassNotFoundException {
        Bundle extras = request.getExtras();
        BaseResp resp;
        String entry;
        if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(extras);
            PayResp payResp = new PayResp();
            payResp.prepayId = req.prepayId;
            payResp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = payResp;
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            SendAuth.Req req = new SendAuth.Req(extras);
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = "auth-code-1";
            authResp.state = req.state;
            authResp.errCode = BaseResp.ErrCode.ERR_OK;
            resp = authResp;
            entry = ".wxapi.WXEntryActivity";
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + entry;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(reply.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, reply).setup().get();
    }
}
