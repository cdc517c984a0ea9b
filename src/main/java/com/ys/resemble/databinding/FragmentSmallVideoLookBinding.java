/*
 * Generated base binding for the small video look fragment. It keeps direct references to the
 * loading image, refresh layout, list and empty-state text that the concrete subclass passes in,
 * plus the adapter and view model variables. The static inflate and bind helpers resolve the
 * layout id through ViewDataBinding, which builds the subclass. Callers then set the variables and
 * work with the exposed views.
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
import com.ys.resemble.ui.smalllook.SmallVideoLookViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Holds the id-bearing views of fragment_small_video_look and its two bindable variables. The
 * subclass decides how setting each variable triggers a rebind.
 */
public abstract class FragmentSmallVideoLookBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they point at the same views for
   * the life of the binding.
   */
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Null until setAdapter is called, and getAdapter returns that null until then.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected SmallVideoLookViewModel mViewModel;

  /**
   * The view arguments must come in the order the subclass takes them from its mapped bindings
   * array.
   */
  protected FragmentSmallVideoLookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLoading, SmartRefreshLayout refreshLayout, RecyclerView rvList,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoading = imgLoading;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SmallVideoLookViewModel viewModel);

  @Nullable
  public SmallVideoLookViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSmallVideoLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // All non-deprecated helpers fall back to the default component of DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallVideoLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the generated subclass, cast to this type.
    return ViewDataBinding.<FragmentSmallVideoLookBinding>inflateInternal(inflater, R.layout.fragment_small_video_look, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmallVideoLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallVideoLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, for callers that add the root view themselves.
    return ViewDataBinding.<FragmentSmallVideoLookBinding>inflateInternal(inflater, R.layout.fragment_small_video_look, null, false, component);
  }

  public static FragmentSmallVideoLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallVideoLookBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from this layout instead of creating new views.
    return (FragmentSmallVideoLookBinding)bind(component, view, R.layout.fragment_small_video_look);
  }
}
