package com.syvetor.business.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.syvetor.business.R;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.TestRig;

/**
 * The page's side of the bridge: a call is what the page's script does, _dsbridge.call(method, argsJson), with the
 * callback's name in the args when it wants an answer; answers reach the page as scripts evaluated in the web view.
 */
final class JsPage {

    static final String PAGE = "https://host.example/page";

    private JsPage() {
    }

    /** A web page (CommonWebViewActivity) opened on PAGE. */
    static CommonWebViewActivity openWebPage() {
        return open(CommonWebViewActivity.class, new Intent().putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE));
    }

    /** The page's web view in a CommonWebViewActivity. */
    static WebView webViewOf(Activity activity) {
        return ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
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

    /** A call's params: its one value, under the hidden key "". */
    static JSONObject value(Object value) throws Exception {
        return new JSONObject().put("", value);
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
        return script == null ? null : valueOf(script, callback);
    }

    /**
     * Runs the main looper a task at a time until the page's callback gets its last answer (the one that deletes it),
     * or ten seconds pass; every value it got, in order.
     */
    static List<String> awaitAnswers(WebView webView, String callback) throws InterruptedException {
        List<String> answers = new ArrayList<>();
        String seen = null;
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != seen && js != null && js.startsWith("try{" + callback + "(")) {
                seen = js;
                answers.add(valueOf(js, callback));
                if (js.contains("delete window." + callback)) {
                    break;
                }
            }
        }
        return answers;
    }

    private static String valueOf(String script, String callback) {
        String literal = script.substring(("try{" + callback + "(").length(), script.lastIndexOf(");"));
        try {
            return (String) new JSONTokener(literal).nextValue();
        } catch (Exception e) {
            throw new IllegalStateException(script, e);
        }
    }
}
