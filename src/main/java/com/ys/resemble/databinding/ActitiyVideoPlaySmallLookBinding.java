/*
 * Typed binding for the actitiy_video_play_small_look layout. It exposes four views with ids as
 * final fields, holds the adapter and view-model variables, and offers static inflate and bind
 * factories. The setters are abstract, and the Impl subclass stores the values and schedules
 * rebinds. Every factory ends in ViewDataBinding with the same layout resource, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.ys.resemble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.resemble.ui.smalllook.VideoPlaySmallLookViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActitiyVideoPlaySmallLookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected VideoPlaySmallLookViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable registration slots the subclass may use; the Impl
   * passes 3.
   */
  protected ActitiyVideoPlaySmallLookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLoading, SmartRefreshLayout refreshLayout, RecyclerView rvList,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoading = imgLoading;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Abstract so the subclass decides whether a new value marks the binding dirty.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  /**
   * Returns the last value stored by the setter, or null before any setter has run.
   */
  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable VideoPlaySmallLookViewModel viewModel);

  @Nullable
  public VideoPlaySmallLookViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot follows the usual LayoutInflater rule: when true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ActitiyVideoPlaySmallLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActitiyVideoPlaySmallLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActitiyVideoPlaySmallLookBinding>inflateInternal(inflater, R.layout.actitiy_video_play_small_look, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActitiyVideoPlaySmallLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActitiyVideoPlaySmallLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActitiyVideoPlaySmallLookBinding>inflateInternal(inflater, R.layout.actitiy_video_play_small_look, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast in the two-argument form assumes the view
   * comes from this layout.
   */
  public static ActitiyVideoPlaySmallLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActitiyVideoPlaySmallLookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActitiyVideoPlaySmallLookBinding)bind(component, view, R.layout.actitiy_video_play_small_look);
  }
}
