package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// the rules the core's requests rest on: their addresses are joined with one "/" between the parts that aren't
// empty; their bodies are encoded and decoded back; a header's sign is the MD5 of its text
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetUrlUtilsTest {

    @Test
    public void addressesJoinNonEmptyPartsWithOneSlash() {
        assertEquals("http://h/api/stat", NetUrlUtils.joinUrl("http://h/", "/api", "", "stat"));
        assertEquals("http://h/api/x", NetUrlUtils.buildUrl("http://h", "api/", "/x"));
        assertEquals("http://h/", NetUrlUtils.joinUrl("http://h/", "", null));
    }

    @Test
    public void bodiesComeBackAsSentAndSignsAreTheHeadersMd5() throws Exception {
        String body = new JSONObject().put("k", "值").toString();
        assertEquals(body, EncodeUtils.decodeBody(EncodeUtils.encodeBody(body)));
        assertEquals("99914b932bd37a50b983c5e7c90ae93b", EncodeUtils.generateSign(new JSONObject()));
    }
}
