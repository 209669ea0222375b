package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The Cocos game service, obtained through ARouter (RouterServiceManager.getCocosService()).
 */
public interface ICocosService extends IProvider {

    void evalString(String script);

    void sendEvent(String event);
}
