// Stand-in for the MVVM base library's stack of open activities (me.goldze.mvvmhabit.base.OooO00o), written from
// the app's callers: the app's BaseActivity adds itself when created and removes itself when destroyed.
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class OooO00o {
    private static final OooO00o INSTANCE = new OooO00o();
    private final List<Activity> activities = new ArrayList<>();

    private OooO00o() {
    }

    public static OooO00o OooO0o() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top of the stack, or null when none is open. */
    public Activity OooO0OO() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public void OooO00o() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
