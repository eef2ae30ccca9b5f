package com.ralrarex.utilities;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the application context for code that has no context of its own
 * (static initializers, managers, web calls). It is set in onCreate, so getAppContext returns null
 * until the application has been created.
 */
public class MyApplication extends Application {

    private static Context sAppContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
