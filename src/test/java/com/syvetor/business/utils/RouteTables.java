package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts ARouter with the app's route tables. On a device ARouter.init finds the tables by scanning the app's dex and
 * keeps the class names it found in its preferences ("SP_AROUTER_CACHE"), which later starts of the same version
 * read instead of scanning. Robolectric has no dex to scan, so this writes that cache as a scan would have, then
 * starts ARouter, which loads ARouter's own services (autowiring, interceptors) and the app's groups from it.
 * A run of the whole app calls {@link #seed} before the app's own start (which calls ARouter.init) runs.
 */
public final class RouteTables {

    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$business",
    };

    private RouteTables() {
    }

    /**
     * Starts ARouter afresh for this test's Application: a start left by an earlier test in the same JVM (its
     * Application, which ARouter starts activities from, its route tables and services) is forgotten first.
     */
    public static void start(Application app) throws Exception {
        forgetEarlierStart();
        seed(app);
        ARouter.init(app);
    }

    /** ARouter keeps its start in static fields and offers no reset outside its debug mode: clear them. */
    private static void forgetEarlierStart() throws Exception {
        setFalse(ARouter.class, "hasInit");
        setFalse(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit");
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void setFalse(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, false);
    }

    /** Writes ARouter's cache of its dex scan as a scan of this app would have found it. */
    public static void seed(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        Set<String> tables = new HashSet<>();
        for (String table : TABLES) {
            tables.add(table);
        }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tables)
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }
}
