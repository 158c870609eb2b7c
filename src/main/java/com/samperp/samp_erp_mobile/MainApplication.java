package com.samperp.samp_erp_mobile;

import android.app.Application;

import unnamed.LifecycleDispatcher;

/** The app's start: reports every activity's lifecycle from the first one on. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleDispatcher());
    }
}
