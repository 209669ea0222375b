/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which Maven Central doesn't serve. An ad service is not
 * rebuilt: there is no network; the SDK's entry point. Started with the app's context, it follows
 * which activity is in front: full-screen ads show over it.
 */
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private WindAdOptions options;
    private Activity frontActivity;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        if (context instanceof Activity) {
            frontActivity = (Activity) context;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                frontActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (frontActivity == activity) {
                    frontActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
        });
        return true;
    }

    /** A token the app's server sends with a bid request for this device. */
    public String getSDKToken() {
        return "sigmob-token-" + (options != null ? options.appId : "");
    }

    /** The activity in front, where full-screen ads show. */
    public Activity getFrontActivity() {
        return frontActivity;
    }
}
