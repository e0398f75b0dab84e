/*
 * Keeps a process-wide list of open activities so callers can finish every screen of one class, or
 * all of them.
 */
package com.norbetro.yundingwangxiao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity
 */
public class AppManger {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final AppManger instance = new AppManger();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManger getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killActivity(Class<?> cls) {
        // Loops over a copy so the list may change during the loop; it matches the exact class
        // only, not subclasses.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared here as well, so the list is empty even before each activity finishes.
        activities.clear();
    }
}
