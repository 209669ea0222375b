/*
 * A FrameLayout with no children, so as a footer it draws nothing of its own.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 空的刷新底部：加载更多交给列表适配器的底部视图，这里不占位、不显示内容。
 */
public class VipgiftEmptyClassicsFoot extends FrameLayout {

    /**
     * With only this constructor, the view must be built in code, since XML inflation needs an
     * AttributeSet constructor.
     */
    public VipgiftEmptyClassicsFoot(Context context) {
        super(context);
    }
}
