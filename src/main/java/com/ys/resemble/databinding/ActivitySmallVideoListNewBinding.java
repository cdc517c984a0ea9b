/*
 * Declares typed handles for the id-carrying views of the small-video list layout, plus two
 * bindable variables: a RecyclerView adapter and a SmallVideoListNewViewModel. The static inflate
 * overloads reach inflateInternal with activity_small_video_list_new, either directly or through
 * another overload. The two bind overloads attach to a view that has already been inflated. A
 * concrete subclass supplies the setters and the logic that pushes view-model values into these
 * views, so callers work only through this abstract type.
 */
package com.ys.resemble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.ui.smallvideo.SmallVideoListNewViewModel;
import com.ys.resemble.widgets.ClearableEditText;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Abstract base whose view fields are final and assigned once in the constructor, so the view
 * references cannot be swapped after construction.
 */
public abstract class ActivitySmallVideoListNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btVerifySubmit;

  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivFeedbackClose;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlContent1;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvVerifyGetcode;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewPop;

  @NonNull
  public final WebView wbVerify;

  /**
   * Backing field for the adapter variable. getAdapter returns whatever a subclass last assigned
   * here, or null if nothing has been assigned.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Backing field for the view model. The subclass reads it when binding, and getViewModel returns
   * it, or null before any model is set.
   */
  @Bindable
  protected SmallVideoListNewViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. Each view
   * argument arrives already resolved from the inflated hierarchy, in the order the subclass
   * passes it.
   */
  protected ActivitySmallVideoListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btVerifySubmit, ClearableEditText etPhone, EditText etVerifyCode, ImageView imgLoading,
      ImageView iv1, ImageView ivFeedbackClose, ProgressBar progressBar1, RelativeLayout rlCollection,
      RelativeLayout rlContent, LinearLayout rlContent1, RecyclerView rvList, TextView tvCollectionName,
      TextView tvEmpty, TextView tvVerifyGetcode, View view1, View viewPop, WebView wbVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btVerifySubmit = btVerifySubmit;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.imgLoading = imgLoading;
    this.iv1 = iv1;
    this.ivFeedbackClose = ivFeedbackClose;
    this.progressBar1 = progressBar1;
    this.rlCollection = rlCollection;
    this.rlContent = rlContent;
    this.rlContent1 = rlContent1;
    this.rvList = rvList;
    this.tvCollectionName = tvCollectionName;
    this.tvEmpty = tvEmpty;
    this.tvVerifyGetcode = tvVerifyGetcode;
    this.view1 = view1;
    this.viewPop = viewPop;
    this.wbVerify = wbVerify;
  }

  /**
   * The subclass decides whether setting this variable schedules a rebind.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  public abstract void setViewModel(@Nullable SmallVideoListNewViewModel viewModel);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public SmallVideoListNewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and passes no parent, so the returned root is not attached
   * anywhere until the caller adds it.
   */
  @NonNull
  public static ActivitySmallVideoListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmallVideoListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivitySmallVideoListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmallVideoListNewBinding>inflateInternal(inflater, R.layout.activity_small_video_list_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmallVideoListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmallVideoListNewBinding>inflateInternal(inflater, R.layout.activity_small_video_list_new, null, false, component);
  }

  /**
   * view must be the root of a hierarchy inflated from activity_small_video_list_new, because the
   * result is cast to this binding type.
   */
  public static ActivitySmallVideoListNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmallVideoListNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmallVideoListNewBinding)bind(component, view, R.layout.activity_small_video_list_new);
  }
}
