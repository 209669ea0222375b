package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences files. A helper gathers puts in one editor; {@link #commitChanges()} writes them
 * at once, {@link #applyAsync()} in the background.
 */
public class PrefsHelper {

    private static final String CACHE_PREFS = "cache_prefs";
    private static final String USER_PREFS = "user_prefs";
    private static final String CONFIG_PREFS = "config_prefs";
    private static final String SETTINGS_PREFS = "settings_prefs";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getCachePrefs(Context context) {
        return new PrefsHelper(context, CACHE_PREFS);
    }

    public static PrefsHelper getUserPrefs(Context context) {
        return new PrefsHelper(context, USER_PREFS);
    }

    /** The user's switches of the app's settings. */
    public static PrefsHelper getSettingsPrefs(Context context) {
        return new PrefsHelper(context, SETTINGS_PREFS);
    }

    /** The settings the app keeps for its pages and games. */
    public static PrefsHelper getConfigPrefs(Context context) {
        return new PrefsHelper(context, CONFIG_PREFS);
    }

    /** Removes the key at once (the bridge's removeItem). */
    public void remove(String key) {
        editor().remove(key).commit();
    }

    /** The app's default prefs file. */
    public static PrefsHelper getDefault(Context context) {
        return new PrefsHelper(context, defaultPrefsName(context));
    }

    private static String defaultPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private static String[] allPrefs(Context context) {
        return new String[]{CACHE_PREFS, USER_PREFS, CONFIG_PREFS, SETTINGS_PREFS, defaultPrefsName(context)};
    }

    /** Loads every prefs file ahead of its first use. */
    public static void initAllPrefs() {
        Context context = AppContextHolder.getApplication();
        for (String name : allPrefs(context)) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
        }
    }

    /** Waits until every change put so far is on disk, so that it outlives a restart of the process. */
    public static void beforeRestart(Context context) {
        for (String name : allPrefs(context)) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().commit();
        }
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public java.util.Set<String> getStringSet(String key, java.util.Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    public void putStringSet(String key, java.util.Set<String> values) {
        editor().putStringSet(key, values);
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    /** Removes every value of the file at once. */
    public boolean clearPrefs() {
        return editor().clear().commit();
    }

    public boolean commitChanges() {
        return editor().commit();
    }

    public void applyAsync() {
        editor().apply();
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
