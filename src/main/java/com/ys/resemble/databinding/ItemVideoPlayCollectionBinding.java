/*
 * Declares the typed binding for the item_video_play_collection layout. It exposes no views, only
 * a bindable slot for a video collection item view model. Static inflate and bind factories create
 * or attach instances. Overloads without a component argument delegate using DataBindingUtil's
 * default component. Subclasses decide what setViewModel does, and getViewModel returns the stored
 * field.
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
import com.ys.resemble.ui.homecontent.videodetail.VideoCollectionItemViewModel;

public abstract class ItemVideoPlayCollectionBinding extends ViewDataBinding {
  @Bindable
  protected VideoCollectionItemViewModel mViewModel;

  protected ItemVideoPlayCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVideoPlayCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoPlayCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout params.
    return ViewDataBinding.<ItemVideoPlayCollectionBinding>inflateInternal(inflater, R.layout.item_video_play_collection, parent, attachToParent, component);
  }

  @NonNull
  public static ItemVideoPlayCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoPlayCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached and without parent layout params.
    return ViewDataBinding.<ItemVideoPlayCollectionBinding>inflateInternal(inflater, R.layout.item_video_play_collection, null, false, component);
  }

  public static ItemVideoPlayCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoPlayCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the base bind lookup to return this binding
    // type.
    return (ItemVideoPlayCollectionBinding)bind(component, view, R.layout.item_video_play_collection);
  }

  public abstract void setViewModel(@Nullable VideoCollectionItemViewModel viewModel);

  @Nullable
  public VideoCollectionItemViewModel getViewModel() {
    // Returns the last model set, or null if none has been set.
    return mViewModel;
  }
}
