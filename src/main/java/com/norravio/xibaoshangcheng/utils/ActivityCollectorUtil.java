package com.norravio.xibaoshangcheng.utils;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activities alive now (BaseActivity adds them on create and removes them on destroy).
 * Read from other threads too.
 */
public class ActivityCollectorUtil {

    private static final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Whether an activity of this class is alive. */
    public static boolean isExistMainActivity(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }
}
