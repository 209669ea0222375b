// Stand-in for DSBridge-Android's DWebView (wendu.dsbridge), which Maven Central doesn't serve (JitPack only):
// a plain WebView subclass with the constructors the app calls. The JavaScript bridge (addJavascriptObject,
// callHandler) is added when the app's code calls it.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DWebView(Context context) {
        super(context);
    }
}
