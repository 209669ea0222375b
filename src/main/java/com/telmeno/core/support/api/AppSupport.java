package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

/**
 * The support module: follows the app's activities and foreground state and holds its switches.
 */
public interface AppSupport extends LoginSupport {

    void init(Application application);

    Activity getCurrentActivity();

    void setForeground(boolean foreground);

    void setCallback(LoginCallback2 callback);

    LoginCallback2 getCallback();

    void setNoticeEnabled(boolean enabled);

    boolean isNoticeEnabled();

    boolean isNeedsPrompt();

    void setNeedsPrompt(boolean enabled);

    void setAutoLogin(boolean enabled);

    boolean isAutoLogin();

    void setDebugMode(boolean debugMode);

    /** Whether the login is the device account's real-name check (the device id as account) instead of the account login. */
    boolean isDeviceLoginEnabled();

    void setDeviceLoginEnabled(boolean enabled);
}
