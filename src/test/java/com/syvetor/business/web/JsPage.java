package com.syvetor.business.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import unnamed.TestRig;

/**
 * The page's side of the bridge: a call is what the page's script does, _dsbridge.call(method, argsJson), with the
 * callback's name in the args when it wants an answer; answers reach the page as scripts evaluated in the web view.
 */
final class JsPage {

    private JsPage() {
    }

    /**
     * Starts a web page activity with the theme its manifest entry gives it (an AppCompat theme without an action
     * bar: the pages draw their own title bars).
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    static String call(WebView webView, String method, JSONObject args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args.toString());
    }

    static void callAsync(WebView webView, String method, JSONObject args, String callback) throws Exception {
        call(webView, method, new JSONObject(args.toString()).put("_dscbstub", callback));
    }

    /** Waits for the page's callback to be called; the value it got. */
    static String awaitAnswer(WebView webView, String callback) throws InterruptedException {
        String script = TestRig.await(() -> {
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            return js != null && js.startsWith("try{" + callback + "(") ? js : null;
        });
        if (script == null) {
            return null;
        }
        String literal = script.substring(("try{" + callback + "(").length(), script.lastIndexOf(");"));
        try {
            return (String) new JSONTokener(literal).nextValue();
        } catch (Exception e) {
            throw new IllegalStateException(script, e);
        }
    }
}
