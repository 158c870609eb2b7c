/*
 * Runs the tracker's init runnable first, then registers a LifecycleDispatcher so every activity
 * created after that reports its lifecycle.
 */
package com.samperp.samp_erp_mobile;

import android.app.Application;

import unnamed.ActivityLifecycleTracker;
import unnamed.LifecycleDispatcher;

/** The app's start: reports every activity's lifecycle from the first one on. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActivityLifecycleTracker.INSTANCE.initRunnable.run();
        registerActivityLifecycleCallbacks(new LifecycleDispatcher());
    }
}
