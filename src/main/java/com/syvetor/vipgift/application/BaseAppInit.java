package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * The app's start-up work, run by the Application in onCreate.
 */
public abstract class BaseAppInit {

    protected final Application application;

    public BaseAppInit(Application application) {
        this.application = application;
    }

    public abstract void initSdk();
}
