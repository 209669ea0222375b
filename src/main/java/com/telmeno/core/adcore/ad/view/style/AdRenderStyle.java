package com.telmeno.core.adcore.ad.view.style;

/**
 * A style a native ad is rendered with on its own, over the screen (an interaction ad), rather than inside the
 * app's banner container.
 */
public interface AdRenderStyle extends AdStyle {
}
