/*
 * Declares the typed binding for the item_pop_tv_set_num_collection layout, exposing its clickable
 * row and name text as fields. The static inflate and bind factories create or attach an instance.
 * Overloads without a component argument delegate to the matching overload with DataBindingUtil's
 * default component.
 */
package com.ys.resemble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.R;

public abstract class ItemPopTvSetNumCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlClick;

  @NonNull
  public final TextView tvName;

  protected ItemPopTvSetNumCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlClick, TextView tvName) {
    // The local field count is the number of observable slots the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlClick = rlClick;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPopTvSetNumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopTvSetNumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout params.
    return ViewDataBinding.<ItemPopTvSetNumCollectionBinding>inflateInternal(inflater, R.layout.item_pop_tv_set_num_collection, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPopTvSetNumCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopTvSetNumCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached.
    return ViewDataBinding.<ItemPopTvSetNumCollectionBinding>inflateInternal(inflater, R.layout.item_pop_tv_set_num_collection, null, false, component);
  }

  public static ItemPopTvSetNumCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopTvSetNumCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the base bind call looks it up by that
    // layout id before the cast.
    return (ItemPopTvSetNumCollectionBinding)bind(component, view, R.layout.item_pop_tv_set_num_collection);
  }
}
