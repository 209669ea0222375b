package unnamed;

import com.telmeno.core.adcore.ad.view.style.AdRenderStyle;

/**
 * A native ad's render style (one shown over the screen) wrapped for GDT: its views sit in the SDK's
 * NativeAdContainer, which GDT needs to track the ad's show and clicks (see AdViewWrapper).
 */
public class ViewStyleDelegate extends AdViewWrapper implements AdRenderStyle {
    public ViewStyleDelegate(AdRenderStyle delegate) {
        super(delegate);
    }
}
