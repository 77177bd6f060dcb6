package com.ixsano.guanlingyh.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities (BaseActivity adds and removes each one), so that the app can close them all
 * on exit.
 */
public class StackManager {

    private static final StackManager instance = new StackManager();
    private final List<Activity> activitys = new ArrayList<>();

    public static StackManager getStackManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activitys.add(activity);
    }

    public void popActivity(Activity activity) {
        activitys.remove(activity);
    }

    public void popAllActivitys() {
        for (Activity activity : new ArrayList<>(activitys)) {
            activity.finish();
        }
        activitys.clear();
    }
}
