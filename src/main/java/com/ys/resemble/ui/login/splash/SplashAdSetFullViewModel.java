/*
 * View model for the full-screen splash; it only passes the application and AppRepository to
 * BaseViewModel and adds no state or requests.
 */
package com.ys.resemble.ui.login.splash;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ys.resemble.data.AppRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashAdSetFullViewModel extends BaseViewModel<AppRepository> {

    public SplashAdSetFullViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }
}
