/*
 * Holds banner or feed ad views over a page. prepareBanner adds a banner laid out but invisible,
 * placeBanner moves it to coordinates the page gives and shows it, and removeBanner hides or
 * removes it. Positions are set with setX and setY, so they are relative to this container.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在网页或游戏上的信息流/横幅广告层：广告先在这里排版（不可见），页面给出位置后才显示在那个位置。
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        this(context, null);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 放进容器排版，宽度 width（px，0 为铺满），位置给出之前不可见 */
    public void prepareBanner(int width, ViewGroup banner) {
        if (banner.getParent() != this) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            // A width of 0 or less becomes MATCH_PARENT; the height always wraps the content.
            addView(banner, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        banner.setVisibility(INVISIBLE);
    }

    /** 显示在 (x, y)；不允许出界时把它挪回容器内 */
    public void placeBanner(ViewGroup banner, int x, int y, boolean hideOnClose, boolean outOfWindow) {
        // A banner not yet in this container is added first, reusing the width from its current
        // layout params.
        if (banner.getParent() != this) {
            prepareBanner(banner.getLayoutParams() != null ? banner.getLayoutParams().width : 0, banner);
        }
        if (!outOfWindow && getHeight() > 0) {
            // Clamps the position into the container. For example, with container height 1000 and
            // banner height 200, y = 900 becomes 800 and y = -50 becomes 0. The clamp is skipped
            // until the container has been measured.
            y = Math.max(0, Math.min(y, getHeight() - banner.getHeight()));
        }
        if (!outOfWindow && getWidth() > 0) {
            x = Math.max(0, Math.min(x, getWidth() - banner.getWidth()));
        }
        banner.setX(x);
        banner.setY(y);
        banner.setVisibility(VISIBLE);
    }

    /** 关掉广告：hide 时只藏起来（还能再放出来），否则移除 */
    public void removeBanner(ViewGroup banner, boolean hide) {
        if (banner == null) {
            return;
        }
        if (hide) {
            banner.setVisibility(GONE);
        } else {
            removeView(banner);
        }
    }
}
