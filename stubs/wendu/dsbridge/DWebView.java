// Stand-in for DSBridge-Android's DWebView (wendu.dsbridge), which Maven Central doesn't serve (JitPack only).
// A small working bridge on Android's WebView: the page calls _dsbridge.call(method, argsJson); the call runs the
// @JavascriptInterface method of the object given to setJavascriptInterface, either (JSONObject) and its return value
// goes back to the page, or (JSONObject, CompletionHandler) when the args carry a callback name ("_dscbstub"), and the
// handler's results are sent to that callback in the page.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {

    static final String BRIDGE_NAME = "_dsbridge";
    static final String CALLBACK_KEY = "_dscbstub";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsInterface;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String args) {
                return invoke(methodName, args);
            }
        }, BRIDGE_NAME);
    }

    /** The object whose @JavascriptInterface methods the page may call. */
    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    private String invoke(String methodName, String args) {
        Object target = jsInterface;
        if (target == null) {
            return "";
        }
        try {
            JSONObject params = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
            String callback = params.optString(CALLBACK_KEY);
            params.remove(CALLBACK_KEY);
            Object ret;
            if (!callback.isEmpty()) {
                Method method = target.getClass().getMethod(methodName, JSONObject.class, CompletionHandler.class);
                if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    return "";
                }
                ret = method.invoke(target, params, new PageCallback(callback));
            } else {
                Method method = target.getClass().getMethod(methodName, JSONObject.class);
                if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    return "";
                }
                ret = method.invoke(target, params);
            }
            return ret == null ? "" : String.valueOf(ret);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Delivers a bridge method's answers to the page's callback; complete() also removes the callback. */
    private class PageCallback implements CompletionHandler<Object> {
        private final String name;

        PageCallback(String name) {
            this.name = name;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send("", true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean last) {
            String script = "try{" + name + "(" + JSONObject.quote(value == null ? "" : String.valueOf(value)) + ");"
                    + (last ? "delete window." + name + ";" : "") + "}catch(e){}";
            evaluateJavascript(script);
        }
    }
}
