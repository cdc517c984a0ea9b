/*
 * Holds the splash ad screen's two id-carrying views, the top ImageView and a FrameLayout
 * container, together with its SplashADSetViewModel variable. It also offers static ways to
 * inflate activity_splash_ad_set or bind to a view already inflated from it. Each inflate path
 * reaches inflateInternal with that layout, and the concrete subclass implements setViewModel.
 */
package com.ys.resemble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.login.splash.SplashADSetViewModel;

/**
 * Both view fields are final and set once by the constructor from the inflated hierarchy.
 */
public abstract class ActivitySplashAdSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * getViewModel returns this field, which stays null until a subclass assigns it.
   */
  @Bindable
  protected SplashADSetViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   */
  protected ActivitySplashAdSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop, FrameLayout splashContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.splashContainer = splashContainer;
  }

  public abstract void setViewModel(@Nullable SplashADSetViewModel viewModel);

  @Nullable
  public SplashADSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashAdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashAdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivitySplashAdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashAdSetBinding>inflateInternal(inflater, R.layout.activity_splash_ad_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashAdSetBinding>inflateInternal(inflater, R.layout.activity_splash_ad_set, null, false, component);
  }

  /**
   * Uses the default binding component. The cast assumes the view's hierarchy came from
   * activity_splash_ad_set.
   */
  public static ActivitySplashAdSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashAdSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashAdSetBinding)bind(component, view, R.layout.activity_splash_ad_set);
  }
}
