/*
 * A pass-through activity: on create it gets type and param from ARouter injection, wraps them in
 * a fastjson object, hands the text to PushPayloadHandler and finishes at once. param is parsed
 * and nested as a JSON object rather than kept as a string, and a null or empty param is left out.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.PushPayloadHandler;

public class SenceAdLaunchActivity extends BaseActivity {

    protected String type;

    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fields are read below; without it type and param keep their
        // defaults.
        ARouter.getInstance().inject(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(param)) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        PushPayloadHandler.handlePayload(getApplicationContext(), jsonObject.toString());
        // Finishes right after the hand-off, so the activity shows no screen of its own.
        finish();
    }
}
