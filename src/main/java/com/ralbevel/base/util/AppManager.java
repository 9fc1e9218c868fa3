/*
 * Keeps a process-wide list of live activities in registration order, so one class of screen can
 * be closed from anywhere.
 */
package com.ralbevel.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的Activity：BaseActivity在onCreate加入、onDestroy移除
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity of exactly this class; each removes itself in onDestroy.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        // Iterates a copy because finishing may lead to removeActivity changing the list; the
        // class test is exact, so subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
