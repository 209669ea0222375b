package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Restarts the app: starts the launch activity in a new task and ends the current process.
 */
public class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }
}
