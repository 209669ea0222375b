/*
 * Runs the app end to end against a local AppServer: the app's host is pointed at the server's
 * URL, the launch activity is built from the launcher intent, the privacy dialog is agreed to, and
 * the next activity the app starts is built from its intent, with each front activity's class name
 * printed. The server is stopped in the finally block, even when a step throws or no next screen
 * opens.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * Starts the program from the command line (see the README): not a test, so a plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer().start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppStart.pointServerAt(server.getUrl());
            System.out.println("front activity: " + AppStart.launch(app).getClass().getName());
            AppStart.agreeToPrivacy();
            System.out.println("privacy agreed");
            Intent next = AppStart.awaitStartedActivity(app);
            if (next == null) {
                System.out.println("no next screen opened");
                return;
            }
            // The intent names its target only by class name, so the class is loaded by name and
            // built with that same intent, which keeps its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("front activity: " + Robolectric.buildActivity(type, next).setup().get().getClass().getName());
        } finally {
            server.stop();
        }
    }
}
