/*
 * Returns the AppRepository singleton, creating it on first use.
 */
package com.ys.resemble.app;

import com.ys.resemble.data.AppRepository;

/**
 * 为页面的ViewModel提供数据仓库
 */
public class AppViewModelFactory {

    public static AppRepository provideRepository() {
        return AppRepository.getInstance();
    }
}
