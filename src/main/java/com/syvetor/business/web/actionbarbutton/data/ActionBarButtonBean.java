/*
 * Plain data with public fields that are also read through getters. clearRedPoint is the only
 * method that changes a field.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 网页设置的标题栏按钮：type 0 图标、1 文字、其他为图标加文字；点击时执行 javascript。
 */
public class ActionBarButtonBean {
    public int type;
    public String src;
    public String text;
    public boolean redPoint;
    public String javascript;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    /**
     * ActionBarButtonList.hasRedpoint reads this flag, so clearing it on the last marked button
     * also turns off the group's red point.
     */
    public void clearRedPoint() {
        redPoint = false;
    }

    public String getJavascript() {
        return javascript;
    }
}
