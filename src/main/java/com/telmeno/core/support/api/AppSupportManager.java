/*
 * Keeps one process-wide support object that tracks the current activity and a foreground flag,
 * gates the login flow, reports login state and pauses or resumes ad loading as the whole app
 * changes visibility. getInstance builds the single instance lazily and installs its own exit
 * action as the callback. init must then run once with the Application to register the support
 * service, the process lifecycle observer and the activity callbacks that keep currentActivity up
 * to date. The login methods create one LoginFlowController on first use and share it, and
 * getLoginState reads UsageCounter to give 0, 1 or 2.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;

import unnamed.AdLoadManager;
import unnamed.DebugLogger;
import unnamed.DeviceInfo2;
import unnamed.ExitCallbackHost;
import unnamed.LoginFlowController;
import unnamed.UsageCounter;

public class AppSupportManager implements AppSupport, LoginSupport {
    private Activity currentActivity;
    private ExitCallbackHost loginManager;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppSupport instance;
    /**
     * Default callback installed by getInstance; running it logs a warning and exits the app
     * through AppUtils.
     */
    private final LoginCallback2 exitAction = () -> exitApp();
    private boolean noticeEnabled = true;
    private boolean autoLogin = true;
    /**
     * Read by tryLogin: when true, a user who is not logged in sees the login dialog first instead
     * of having the listener attached at once.
     */
    private boolean needsPrompt = false;
    private LoginCallback2 callback;
    private boolean foreground = false;
    private boolean deviceLoginEnabled = false;

    private static final String EMPTY_TEXT = "";

    private AppSupportManager() {

    }

    public static AppSupport getInstance() {
        if (instance == null) {
            synchronized (AppSupportManager.class) {
                if (instance == null) {
                    AppSupportManager appSupportManager = new AppSupportManager();

                    // The callback is set before the instance is published, so no caller of
                    // getInstance sees it with a null callback.
                    appSupportManager.setCallback(appSupportManager.exitAction);

                    instance = appSupportManager;
                }
            }
        }
        return instance;
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void init(Application application) {
        // Ad loading is switched on or off to match the ad core's debug flag.
        setDebugMode(AdCoreConfig.isDebug());
        com.telmeno.core.base.services.ServiceLocator.register(com.telmeno.core.base.services.ISupportService.class, new com.telmeno.core.support.functions.SupportServiceImpl());

        // ON_START and ON_STOP here belong to the whole process, not to a single activity, so ads
        // pause only when no activity of the app is visible.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                onAppBackground2();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                onAppForeground2();
            }
        });

        // Created, started and resumed each overwrite currentActivity; no callback clears it, so
        // it keeps the last activity seen.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public boolean tryLogin(LoginListener listener) {
        // The controller is made on first use and then shared with setLoginStateListener and
        // getLoginManager, which returns null until one of them has run.
        if (loginManager == null) {
            loginManager = new LoginFlowController();
        }

        // A dialog already on screen makes this call return false without changing anything.
        if (loginManager.isAnyDialogShowing()) {
            DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // is not login
        if (!UsageCounter.getInstance().hasDate()) {
            // With no stored date the user is not logged in. If needsPrompt is set, the listener
            // is attached only when the dialog reports the expected action code. Otherwise it is
            // attached at once. Either way the call returns false.
            if (getInstance().isNeedsPrompt()) {
                loginManager.showLoginDialog(new LoginDialogCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onAction(String code) {
                        // only the expected dialog action continues to the login flow
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            loginManager.setListener(listener);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClose() {

                    }
                }, DeviceInfo2.getDeviceUniqueId(Utils.getApp()), DeviceInfo2.getDeviceUniqueId(Utils.getApp()));
            } else {
                loginManager.setListener(listener);
            }
            return false;
        }

        // A stored date means an earlier login exists, so it is restored and the call returns
        // true.
        loginManager.restoreLogin(listener);
        return true;
    }

    @Override
    public int getLoginState() {
        // The date check wins: with both date and value present the state is 2, with only a value
        // it is 1, and with neither it is 0.
        if (UsageCounter.getInstance().hasDate()) {
            return 2;
        }

        if (UsageCounter.getInstance().hasValue()) {
            return 1;
        }

        return 0;
    }

    @Override
    public void setLoginStateListener(LoginStateListener listener) {
        if (loginManager == null) {
            loginManager = new LoginFlowController();
        }
        // Creates the shared controller if needed, then passes the listener to its requestExit.
        loginManager.requestExit(listener);
    }

    @Override
    public void setCallback(LoginCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void setNoticeEnabled(boolean enabled) {
        this.noticeEnabled = enabled;
    }

    @Override
    public boolean isNeedsPrompt() {
        return needsPrompt;
    }

    @Override
    public void setNeedsPrompt(boolean enabled) {
        this.needsPrompt = enabled;
    }

    @Override
    public void setAutoLogin(boolean enabled) {
        this.autoLogin = enabled;
    }

    @Override
    public boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    @Override
    public boolean isAutoLogin() {
        return autoLogin;
    }

    @Override
    public LoginCallback2 getCallback() {
        return callback;
    }

    @Override
    public String getNickname() {
        // This getter and the two below return null unless getLoginState is 2.
        if (isLoggedIn()) {
            return UsageCounter.getInstance().getToken();
        }

        return null;
    }

    @Override
    public String getUserId() {
        if (isLoggedIn()) {
            return UsageCounter.getInstance().getDeviceId();
        }

        return null;
    }

    @Override
    public String getToken() {
        if (isLoggedIn()) {
            return UsageCounter.getInstance().getSessionKey();
        }

        return null;
    }

    /**
     * Run by the process observer on ON_STOP; logs, then pauses ad loading.
     */
    public void onAppBackground2() {
        DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoadManager.getInstance().pause();
    }

    /**
     * Run by the process observer on ON_START; logs, then resumes ad loading.
     */
    public void onAppForeground2() {
        DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoadManager.getInstance().resume();
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        // The flag is applied to AdLoadManager through a static setter, so it affects ad loading
        // for the whole process.
        AdLoadManager.setEnabled(debugMode);
    }

    @Override
    public boolean isDeviceLoginEnabled() {
        return deviceLoginEnabled;
    }

    @Override
    public void setDeviceLoginEnabled(boolean enabled) {
        this.deviceLoginEnabled = enabled;
    }

    private boolean isLoggedIn() {
        return getLoginState() == 2;
    }

    /**
     * Logs a warning, then ends the app through AppUtils; reached through the default exitAction
     * callback.
     */
    private static void exitApp() {
        DebugLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
    }

    @Override
    public ExitCallbackHost getLoginManager() {
        return loginManager;
    }
}
