/*
 * Wraps an AdStyle so that its root view group sits inside a NativeAdContainer, and otherwise acts
 * as a pass-through to the wrapped style. The constructor moves the delegate's root into the new
 * container, which takes the root's place in its parent. After that, getContainer returns the
 * wrapper's container, and every other AdStyle method forwards to the delegate. Each method
 * records the clock before and after its work and prints the elapsed milliseconds only when they
 * exceed a fixed limit. Both fields are final and set once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdViewWrapper implements AdStyle {

    /**
     * Holds the real views; every method here except getContainer answers by forwarding to it.
     */
    protected final AdStyle delegate;
    /**
     * Becomes the direct parent of the delegate's root view group and stands in for that root
     * wherever getContainer is used.
     */
    protected final NativeAdContainer container;

    /**
     * Precondition: delegate and delegate.getContainer() must be non-null, or root.getContext()
     * throws. Afterwards delegate.getContainer() still returns the old root, but its parent is now
     * this container.
     */
    public AdViewWrapper(AdStyle delegate) {
        this.delegate = delegate;
        // Wrap the delegate's container in a NativeAdContainer that takes its place in the parent
        ViewGroup root = delegate.getContainer();
        container = new NativeAdContainer(root.getContext());
        // Reparenting happens only for an attached root; a detached root just ends up inside a
        // detached container that the caller must add itself.
        if (root.getParent() != null) {
            ViewGroup parent = (ViewGroup) root.getParent();
            // Example: a root at index 2 of its parent is removed, and the container is added back
            // at index 2, so sibling order and drawing order stay the same.
            int index = parent.indexOfChild(root);
            // The layout params are read before the removal so that the container gets exactly the
            // size rules the root had inside the parent.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            parent.removeView(root);
            parent.addView(container, index, layoutParams);
        }
        container.addView(root);
    }

    @Override
    public TextView getTitleView() {

        // Elapsed time is taken around the delegate call and printed only above the fixed limit;
        // the same pattern repeats in every method below.
        long currentTimeMillis = System.currentTimeMillis();
        TextView titleView = delegate.getTitleView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {

        long currentTimeMillis = System.currentTimeMillis();
        ImageView iconView = delegate.getIconView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public TextView getDescriptionView() {

        long currentTimeMillis = System.currentTimeMillis();
        TextView descriptionView = delegate.getDescriptionView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }

    @Override
    public TextView getActionView() {

        long currentTimeMillis = System.currentTimeMillis();
        TextView actionView = delegate.getActionView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionView;
    }

    @Override
    public View getMediaView() {

        long currentTimeMillis = System.currentTimeMillis();
        View mediaView = delegate.getMediaView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public ImageView getImageView() {

        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = delegate.getImageView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {

        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = delegate.getLayoutId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Only the delegate's visibility changes; the wrapper's container keeps whatever visibility it
     * had.
     */
    @Override
    public void setVisible(boolean visiable) {

        long currentTimeMillis = System.currentTimeMillis();
        delegate.setVisible(visiable);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapper's own container rather than the delegate's root. The unchecked cast
     * means callers must ask for NativeAdContainer or one of its supertypes, or a
     * ClassCastException occurs at the call site.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {

        long currentTimeMillis = System.currentTimeMillis();
        NativeAdContainer container = this.container;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    @Override
    public ImageView getLogoView() {

        long currentTimeMillis = System.currentTimeMillis();
        ImageView logoView = delegate.getLogoView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public Context getContext() {

        long currentTimeMillis = System.currentTimeMillis();
        Context context = delegate.getContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Answers from the delegate, so the result does not take into account the container inserted
     * by the constructor.
     */
    @Override
    public ViewGroup getParentView() {

        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup parentView = delegate.getParentView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parentView;
    }

    @Override
    public void setEnabled(boolean enable) {

        long currentTimeMillis = System.currentTimeMillis();
        delegate.setEnabled(enable);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getAdTagView() {

        long currentTimeMillis = System.currentTimeMillis();
        View adTagView = delegate.getAdTagView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagView;
    }

    @Override
    public void setTouchable(boolean touchable) {

        long currentTimeMillis = System.currentTimeMillis();
        delegate.setTouchable(touchable);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The presenter goes only to the delegate; the wrapper keeps no reference to it.
     */
    @Override
    public void setPresenter(AdPresenter<?> adPresenter) {

        long currentTimeMillis = System.currentTimeMillis();
        delegate.setPresenter(adPresenter);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1691034860735L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
