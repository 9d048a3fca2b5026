/*
 * Stores itself as the static instance in onCreate, so getInstance returns null before that point.
 * A lifecycle callback keeps activityList current: each activity is added when created and removed
 * when destroyed.
 */
package com.lf.tempcore.tempApplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application: keeps the running instance for the static stores and the list of live
 * activities, so the app can finish them all on exit.
 */
public class TempApplication extends Application {
    private static TempApplication instance;
    /**
     * Holds every activity created and not yet destroyed, in creation order. It is changed only
     * from lifecycle callbacks, which the framework calls on the main thread.
     */
    protected List<Activity> activityList = new ArrayList<>();

    public static TempApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }
}
