/*
 * Stores booleans, ints, longs and strings in the private "app_data" preferences of the
 * application held by BaseApplication. It therefore needs BaseApplication.onCreate to have run
 * before the first call. Every write goes through apply, which updates the in-memory values at
 * once and saves to disk in the background without reporting a result.
 */
package com.garrenex.ttidiom.common.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrenex.ttidiom.common.base.BaseApplication;

/**
 * The app's key-value store: one SharedPreferences file.
 */
public class AppDbHelper {

    private static final AppDbHelper instance = new AppDbHelper();

    public static AppDbHelper init() {
        return instance;
    }

    /** Looked up from the current application each time (the system caches it). */
    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /** The stored string, "" when there is none. */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void del(String key) {
        // After removal, the getters return their defaults again; for example, getString gives "".
        sp().edit().remove(key).apply();
    }

    /** Removes every stored key. */
    public void clearSP() {
        sp().edit().clear().apply();
    }
}
