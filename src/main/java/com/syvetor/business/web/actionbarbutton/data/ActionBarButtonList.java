/*
 * Holds a group of buttons and a flag for whether they show as a "more" menu. The list starts out
 * empty rather than null.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏按钮组：逐个显示，或收进“更多”菜单。
 */
public class ActionBarButtonList {
    public boolean moreType;
    public List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    /** 还有按钮带红点时，“更多”菜单也带红点 */
    public boolean hasRedpoint() {
        // An empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
