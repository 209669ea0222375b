package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app service, obtained through ARouter (RouterServiceManager.getAppService()).
 */
public interface IAppService extends IProvider {
}
