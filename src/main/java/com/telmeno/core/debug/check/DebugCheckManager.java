package com.telmeno.core.debug.check;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks how the app is set up for the ad core: which permissions it declares and holds.
 * getCheckResults() lists every declared permission and whether it is granted; getManualCheckResults() lists
 * what needs fixing by hand: a required permission missing from the manifest (an error, code Integer.MIN_VALUE)
 * or a declared one not granted (a warning, code 0).
 */
public class DebugCheckManager {
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE
    };
    private static final DebugCheckManager INSTANCE = new DebugCheckManager();

    private final List<CheckResult> checkResults = new ArrayList<>();
    private final List<CheckResult> manualCheckResults = new ArrayList<>();

    public static DebugCheckManager getInstance() {
        return INSTANCE;
    }

    /** Runs the checks again for the app of the given activity. */
    public synchronized void init(Activity activity) {
        checkResults.clear();
        manualCheckResults.clear();
        Set<String> declared = new LinkedHashSet<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            manualCheckResults.add(new CheckResult(activity.getPackageName(), Integer.MIN_VALUE, e.toString()));
        }
        for (String permission : declared) {
            boolean granted = activity.checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
            checkResults.add(new CheckResult(permission, granted ? 1 : 0, granted ? "granted" : "not granted"));
            if (!granted) {
                manualCheckResults.add(new CheckResult(permission, 0, "declared but not granted"));
            }
        }
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!declared.contains(permission)) {
                manualCheckResults.add(new CheckResult(permission, Integer.MIN_VALUE, "required but not declared in the manifest"));
            }
        }
    }

    public synchronized List<CheckResult> getCheckResults() {
        return new ArrayList<>(checkResults);
    }

    public synchronized List<CheckResult> getManualCheckResults() {
        return new ArrayList<>(manualCheckResults);
    }
}
