package com.telsanix.health.common.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, newest on top. BaseHomeActivity adds each activity when it is
 * created and removes it when it is destroyed.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top, or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public int getActivityCount() {
        return activities.size();
    }

    /** Whether an activity whose simple class name is the given one is open. */
    public boolean hasActivity(String simpleName) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every activity above the newest one of the given simple class name. */
    public void returnToActivity(String simpleName) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return;
            }
            activities.remove(i);
            activity.finish();
        }
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                activities.remove(i).finish();
            }
        }
    }

    /** Finishes every open activity, which closes the app's screens. */
    public void exitApp() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
