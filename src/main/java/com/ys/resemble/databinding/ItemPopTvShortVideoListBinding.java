/*
 * Declares the typed binding for the item_pop_tv_short_video_list layout. It exposes the cover
 * image, the clickable row and the name text, plus a bindable slot for a short-video item view
 * model. Static inflate and bind factories create or attach instances. Overloads without a
 * component argument delegate using DataBindingUtil's default component. Subclasses decide what
 * setViewModel does with the model, and getViewModel returns the stored field.
 */
package com.ys.resemble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.homecontent.videodetail.ShortVideoItemViewModel;
import com.ys.resemble.widgets.cardbanner.view.RoundedImageView;

public abstract class ItemPopTvShortVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RelativeLayout rlClick;

  @NonNull
  public final TextView tvName;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It is null until a model
   * is set.
   */
  @Bindable
  protected ShortVideoItemViewModel mViewModel;

  protected ItemPopTvShortVideoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivCover, RelativeLayout rlClick, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.rlClick = rlClick;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPopTvShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopTvShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout params.
    return ViewDataBinding.<ItemPopTvShortVideoListBinding>inflateInternal(inflater, R.layout.item_pop_tv_short_video_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPopTvShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopTvShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached and without parent layout params.
    return ViewDataBinding.<ItemPopTvShortVideoListBinding>inflateInternal(inflater, R.layout.item_pop_tv_short_video_list, null, false, component);
  }

  public static ItemPopTvShortVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopTvShortVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the base bind lookup to produce this binding
    // type.
    return (ItemPopTvShortVideoListBinding)bind(component, view, R.layout.item_pop_tv_short_video_list);
  }

  public abstract void setViewModel(@Nullable ShortVideoItemViewModel viewModel);

  @Nullable
  public ShortVideoItemViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null if none has been set.
    return mViewModel;
  }
}
