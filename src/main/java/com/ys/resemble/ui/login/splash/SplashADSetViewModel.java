/*
 * Splash screen view model holding only the showLoading flag, which starts as TRUE. Nothing in
 * this class clears it, so the screen switches it off itself.
 */
package com.ys.resemble.ui.login.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ys.resemble.data.AppRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashADSetViewModel extends BaseViewModel<AppRepository> {
    /**
     * 广告展示前显示加载
     */
    public ObservableField<Boolean> showLoading = new ObservableField<>(Boolean.TRUE);

    public SplashADSetViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }
}
