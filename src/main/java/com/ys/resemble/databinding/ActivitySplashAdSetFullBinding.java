/*
 * Generated base type for the full-screen splash ad layout. The static inflate and bind helpers
 * hand the layout id to ViewDataBinding, which builds the concrete binding class, and the result
 * is cast to this type. The view model lives in mViewModel: only the subclass's setViewModel
 * writes it, and getViewModel reads it back.
 */
package com.ys.resemble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.login.splash.SplashAdSetFullViewModel;

/**
 * Base for the activity_splash_ad_set_full layout. It exposes no views, only the view model
 * variable.
 */
public abstract class ActivitySplashAdSetFullBinding extends ViewDataBinding {
  @Bindable
  protected SplashAdSetFullViewModel mViewModel;

  protected ActivitySplashAdSetFullBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SplashAdSetFullViewModel viewModel);

  @Nullable
  public SplashAdSetFullViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashAdSetFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAdSetFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root as a child.
    return ViewDataBinding.<ActivitySplashAdSetFullBinding>inflateInternal(inflater, R.layout.activity_splash_ad_set_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashAdSetFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashAdSetFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivitySplashAdSetFullBinding>inflateInternal(inflater, R.layout.activity_splash_ad_set_full, null, false, component);
  }

  public static ActivitySplashAdSetFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashAdSetFullBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivitySplashAdSetFullBinding)bind(component, view, R.layout.activity_splash_ad_set_full);
  }
}
