/*
 * Holds the title text that BaseTitleBarActivity shows centred in its bar.
 */
package com.syvetor.business.activity;

/**
 * 标题栏的设置：标题文字。BaseTitleBarActivity 拿到 null 时不显示标题栏。
 */
public class TitleBarOptions {

    public String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
