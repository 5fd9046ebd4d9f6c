/*
 * Keeps the application context in a static field from process start, so code without a Context
 * can fetch it through getContext.
 */
package com.mobile.android.pareb.presenter;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        MainApplication.context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
