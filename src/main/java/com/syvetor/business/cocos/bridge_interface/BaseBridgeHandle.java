/*
 * Keeps the game page that a bridge serves and reaches the activity through it. After destroy the
 * page is dropped and getActivity returns null.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosGamePage;

/**
 * 游戏桥接对象的基类：持有所在的游戏页面，页面销毁时释放。
 */
public abstract class BaseBridgeHandle {

    protected CocosGamePage mGamePage;

    protected BaseBridgeHandle(CocosGamePage gamePage) {
        mGamePage = gamePage;
    }

    /**
     * Callers must handle null: it is returned when the page is null or after destroy.
     */
    protected Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    public void destroy() {
        mGamePage = null;
    }
}
