/*
 * Central access point for app-wide settings, reached through a lazily created singleton. Values
 * live in three places: an in-memory HashMap holds session-only flags, a token and a cache size;
 * the cache prefs obtained through PrefsHelper hold persisted flags, strings and ints; and
 * PropertiesStore holds the interval. Most getters supply a default when nothing is stored. Some
 * methods combine others: needsGiftPrompt reads the new-user and one-time flags, and isDateExpired
 * compares a stored date with today. The static isEvenSuffixCode helper needs no instance.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConstants2;
import unnamed.RunInterceptor;

public class AppConfigManager {
    /**
     * volatile makes the instance written inside the lock visible, fully constructed, to threads
     * reading it in the unlocked first check of getInstance.
     */
    private static volatile AppConfigManager instance;

    /**
     * Held only for callers through getCallback and setCallback; no method of this class calls it.
     */
    private RunInterceptor callback;
    
    /**
     * Keys into tempStore for session-only values; as instance fields they are decoded once, when
     * the singleton is built.
     */
    private final String firstFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Plain literal key used only by isPrivacyAgreed and agreePrivacy; isPrivacyAccepted and
     * setPrivacyFlag use decoded keys instead.
     */
    private static final String privacyAgreedKey = "privacy_agreed";
    /**
     * Static, so it is decoded once when the class loads rather than per instance.
     */
    private static final String cacheSizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AppConfigManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the device identifier is non-empty and the numeric char value of its
     * last character is even. For example, '0' (48) gives true and '7' (55) gives false; a null or
     * empty identifier gives false.
     */
    public static boolean isEvenSuffixCode(Context context) {
        String deviceIdentifier = NetRequestParams.getDeviceIdentifier(context);
        if (!TextUtils.isEmpty(deviceIdentifier)) {
            // parity of the last character's char code
            int securityCode = Integer.valueOf(deviceIdentifier.charAt(deviceIdentifier.length() - 1));
            int securityCode2 = securityCode % 2;
            if (securityCode2 == 0) {
                return true;
            }
        }

        return false;
    }

    public RunInterceptor getCallback() {
        return callback;
    }

    public void setCallback(RunInterceptor mClient) {
        this.callback = mClient;
    }

    /**
     * Session-only values that are lost when the process ends. Getters cast them back, so each key
     * must hold the type its getter casts to.
     */
    private HashMap<String, Object> tempStore = new HashMap<>();

    /**
     * Defaults to false while the key is absent.
     */
    public boolean isSyncDisabled() {
        if (tempStore.containsKey(firstFlagKey)) {
            return (boolean) tempStore.get(firstFlagKey);
        }

        return false;
    }

    /**
     * Defaults to true until setSwitchOn stores a value.
     */
    public boolean isSwitchOn() {
        if (tempStore.containsKey(switchKey)) {
            return (boolean) tempStore.get(switchKey);
        }

        return true;
    }

    public void setSwitchOn(boolean isOn) {
        tempStore.put(switchKey, isOn);
    }

    /**
     * Defaults to true while enabledKey is absent.
     */
    public boolean isEnabled() {
        if (tempStore.containsKey(enabledKey)) {
            return (boolean) tempStore.get(enabledKey);
        }

        return true;
    }

    public void setStoredFlag(boolean isFirst) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFirst);
        prefsHelper.commitChanges();
    }

    /**
     * Only reads and clears nothing. When isFirstLaunch is false it returns false; otherwise it
     * returns the stored flag, where an unset flag reads as true.
     */
    public boolean consumeOneTimeFlag() {
        if (isFirstLaunch()) {
            PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
            return prefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }

        return false;
    }

    public boolean needsGiftPrompt() {
        // True only when the new-user key exists and consumeOneTimeFlag is false. For example, key
        // present and isFirstLaunch false gives true; key present, first launch and an unset flag
        // (read as true) gives false.
        return getInstance().isNewUserFlag() && !getInstance().consumeOneTimeFlag();
    }

    public int getStoredInterval() {
        PropertiesStore propertiesStore = PropertiesStore.getInstance();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String level = StringDecoder.decode(new byte[]{}, new byte[]{});
        String info = propertiesStore.getValue(key, level);
        // parseInt throws NumberFormatException on a null or non-numeric value, and this method
        // does not catch it.
        int level1 = Integer.parseInt(info);
        // A stored 0 falls back to AppConstants2.defaultInterval; for example, 0 gives the default
        // and 30 gives 30.
        return level1 == 0 ? AppConstants2.defaultInterval : level1;
    }

    /**
     * Stored as its decimal string, which getStoredInterval parses back, so storing 0 makes that
     * getter return the default.
     */
    public void setStoredInterval(int num) {
        PropertiesStore propertiesStore = PropertiesStore.getInstance();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = String.valueOf(num);
        propertiesStore.putValue(key, value);
    }

    public String getStoredAccount() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Returns null, not an empty string, when nothing is stored.
        return prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setStoredAccount(String data) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        // Unlike the other setters here, this one finishes with applyAsync instead of
        // commitChanges.
        prefsHelper.applyAsync();
    }

    public String getTempToken() {
        if (tempStore.containsKey(tokenKey)) {
            return (String) tempStore.get(tokenKey);
        }

        // An empty string, not null, stands for no token.
        return "";
    }

    public void setTempToken(String token) {
        tempStore.put(tokenKey, token);
    }

    /**
     * Defaults to true when the key is absent, unlike isPrivacyAgreed, which defaults to false.
     */
    public boolean isPrivacyAccepted() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        return prefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isLaunchedBefore() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Defaults to false when nothing is stored.
        return prefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void markLaunched() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefsHelper.commitChanges();
    }

    public boolean isNewUserFlag() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Checks only that the key is present; the stored value itself is ignored.
        return prefsHelper.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isFirstLaunch() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Defaults to false when nothing is stored; consumeOneTimeFlag returns false whenever this
        // is false.
        return prefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /** Whether the user has agreed to the privacy policy (kept in the cache prefs). */
    public boolean isPrivacyAgreed() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        return prefsHelper.getBoolean(privacyAgreedKey, false);
    }

    /**
     * Only ever writes true; no method in this class resets privacyAgreedKey.
     */
    public void agreePrivacy() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putBoolean(privacyAgreedKey, true);
        prefsHelper.commitChanges();
    }

    public void setPrivacyFlag(boolean isPrivacy) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isPrivacy);
        prefsHelper.commitChanges();
    }

    /**
     * Reads a stored string with an empty default. When it is empty, or equals one specific
     * decoded value, a decoded value is written, committed and followed by a log message; any
     * other stored value leaves the prefs untouched.
     */
    public void init() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stored = prefsHelper.getString(key, "");
        if (TextUtils.isEmpty(stored)) {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            prefsHelper.commitChanges();
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stored)) {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            prefsHelper.commitChanges();
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
    }

    /**
     * Returns false only when the stored string equals the expected value and true for anything
     * else; each outcome logs its own message.
     */
    public boolean hasCustomValue() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stored = prefsHelper.getString(key, "");
        String expected = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (expected.equals(stored)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setStoredLevel(int id) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        prefsHelper.commitChanges();
    }

    public int getStoredLevel() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Defaults to 0 when no level is stored.
        return prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setStoredLabel(String name) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        prefsHelper.commitChanges();
    }

    public String getStoredLabel() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Returns an empty string rather than null when no label is stored.
        return prefsHelper.getString(key, "");
    }

    /**
     * Either date string being empty counts as expired, so a missing stored date returns true.
     * Otherwise the result is whether DateUtils.daysBetween(current, stored) exceeds 55: a
     * difference of 56 is expired and 55 is not.
     */
    public boolean isDateExpired() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String storedDate = prefsHelper.getString(key, "");
        String currentDate = DateUtils.formatDate(new Date());
        if (!TextUtils.isEmpty(storedDate) && !TextUtils.isEmpty(currentDate)) {
            int diff = DateUtils.daysBetween(currentDate, storedDate);
            boolean isDateExpired = diff > 55;
            if (isDateExpired) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isDateExpired;
        }

        return true;
    }

    public void setCacheSize(int size) {
        tempStore.put(cacheSizeKey, size);
    }

    /**
     * Falls back to 600 when the key is absent or its value is null. It also falls back when the
     * value is not an Integer, because the cast then throws ClassCastException and the catch
     * returns 600. For example, after setCacheSize(0) the result is 0, not 600.
     */
    public int getCacheSize() {
        if (tempStore.containsKey(cacheSizeKey)) {
            Object info = tempStore.get(cacheSizeKey);
            if (info != null) {
                try {
                    return (int) info;
                } catch (Exception e) {
                    return 600;
                }
            }
        }

        return 600;
    }

    /**
     * Returns false unconditionally, whatever is stored.
     */
    public boolean isTestMode() {
        return false;
    }
}
