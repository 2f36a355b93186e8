/*
 * Keeps a list of live activities: each activity is added when created and removed when destroyed.
 * finishActivity and activityInStack look up classes in that list, and the other lifecycle
 * callbacks do nothing.
 */
package com.jaldevex.duke.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in this run, kept through the lifecycle callbacks that AppApplication
 * registers.
 */
public class ActivityManagerUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManagerUtils instance = new ActivityManagerUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so a removal from the list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class, so subclasses of cls are left open.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public boolean activityInStack(Class<?> cls) {
        for (Activity activity : activities) {
            // Activities that are finishing but not yet destroyed are still in the list, so this
            // check skips them.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal happens only on destroy, so the list can briefly hold finishing activities.
        activities.remove(activity);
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
}
