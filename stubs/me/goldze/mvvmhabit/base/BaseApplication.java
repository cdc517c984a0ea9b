// Stand-in for the MVVM base library's application class (me.goldze.mvvmhabit.base.BaseApplication), written from
// the app's callers: getInstance() hands back the running application.
package me.goldze.mvvmhabit.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }
}
