package com.garrenex.ttidiom.common.base;

import android.app.Application;

/**
 * Application base: keeps the static instance that the no-arg singletons (AppDbHelper.init() ...) take their Context from.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
