/*
 * Sets up process-wide state when the app starts: it fills the static context holders, registers
 * an activity lifecycle tracker, then schedules the periodic jobs.
 */
package com.seltatro.vtpmaxcamera;

import android.app.Application;
import android.content.Context;

import unnamed.ActivityLifecycleTracker;
import unnamed.AndroidUtils;
import unnamed.PeriodicJob;
import unnamed.ToastUtils;

public class CameraApp extends Application {
    /**
     * Holds the Application itself, so it lives as long as the process. It is null until onCreate
     * has run.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AndroidUtils.setContext(this);
        ToastUtils.appContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        PeriodicJob.scheduleJobs(this);
    }
}
