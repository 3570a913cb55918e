/*
 * Wraps one private SharedPreferences file so callers read and write typed values by key without
 * holding a Context. Each call fetches the file again through the application context. The plain
 * putters queue their write with apply and return at once, while the global putters and clear use
 * commit, which writes before returning. Getters return the given default when the key is absent.
 */
package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentadex.lorbelia.app.BaseApplication;

/**
 * The app's SharedPreferences. The "global" members work on the same keys and write at once
 * (commit) rather than in the background (apply).
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "lorbelia_pref";

    /**
     * Looked up on every call, so BaseApplication's context must be available before any method
     * here runs.
     */
    private static SharedPreferences getPrefs() {
        return BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        // apply returns before the value reaches disk, though getters in this process see it at
        // once.
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getGlobalString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putGlobalString(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putGlobalBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static void clear() {
        // Removes every key in this file, written by the plain and global members alike, and waits
        // for the write.
        getPrefs().edit().clear().commit();
    }
}
