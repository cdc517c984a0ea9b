/*
 * Base page that ties a layout binding to a view model and reacts to the view model's UI requests.
 * onCreate runs in a fixed order: register the page, inflate the binding, get the view model, bind
 * it, observe uiChange, register the network receiver, then run the subclass hooks. onDestroy
 * releases the same things. Subclasses supply the layout, the variable id and the view model, and
 * override the hooks they need.
 */
package com.ys.resemble.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.AppManager;

/**
 * 所有页面的基类：数据绑定、ViewModel的界面请求（加载框、关闭页面）、页面栈、网络变化弹窗
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Dialog loadingDialog;
    private AlertDialog netChangeDialog;

    //网络变化监听
    private final BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //注册时收到的粘性广播不是网络变化
            if (!isInitialStickyBroadcast()) {
                netChangeListener();
            }
        }
    };

    /**
     * Called first in onCreate; the layout id it returns becomes binding.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The BR id of the layout variable that receives viewModel, for example BR.viewModel.
     */
    public abstract int initVariableId();

    /**
     * Called on every onCreate, but the instance returned is used only when the page's
     * ViewModelStore holds no model of that class yet.
     */
    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        final VM created = initViewModel();
        //放入页面的ViewModelStore，页面销毁时随之清理（取消订阅）
        viewModel = (VM) new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) created;
            }
        }).get(created.getClass());
        // viewModel is bound only after it exists, and setLifecycleOwner lets LiveData in the
        // layout update the views while this page is active.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // Values are cast to Integer; only SHOW_LOADING, HIDE_LOADING and FINISH are acted on.
        viewModel.uiChange.observe(this, request -> onUiChange((Integer) request));
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The subclass hooks run last, once binding, viewModel and the receiver are in place.
        initData();
        initViewObservable();
    }

    private void onUiChange(Integer request) {
        if (request == null) {
            return;
        }
        if (request == BaseViewModel.SHOW_LOADING) {
            // The dialog is built on the first SHOW_LOADING and then reused. It cannot be
            // cancelled, so it stays up until HIDE_LOADING or onDestroy.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.setContentView(new ProgressBar(this));
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } else if (request == BaseViewModel.HIDE_LOADING) {
            // HIDE_LOADING before any SHOW_LOADING does nothing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (request == BaseViewModel.FINISH) {
            finish();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void addSubscribe(Disposable disposable) {
        // Disposables added here are disposed in onDestroy; clear disposes them and leaves the
        // container usable.
        compositeDisposable.add(disposable);
    }

    /**
     * 网络发生变化，子类按需弹出网络变化弹窗
     */
    public void netChangeListener() {
    }

    public void showNetChangeDialog() {
        // Only one dialog shows at a time; a call while it is showing returns without building
        // another.
        if (isNetChangeDialogShow()) {
            return;
        }
        // The dialog cannot be cancelled, so only its buttons close it: 继续 just dismisses, and 退出
        // goes through exitNetChangeDialog, which subclasses extend.
        netChangeDialog = new AlertDialog.Builder(this)
                .setMessage("网络发生变化，请检查网络后重新进入")
                .setCancelable(false)
                .setNegativeButton("继续", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("退出", (dialog, which) -> exitNetChangeDialog())
                .create();
        netChangeDialog.show();
    }

    public boolean isNetChangeDialogShow() {
        return netChangeDialog != null && netChangeDialog.isShowing();
    }

    /**
     * 网络变化弹窗的退出按钮，子类在此之后退出应用
     */
    public void exitNetChangeDialog() {
        if (netChangeDialog != null) {
            netChangeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver, disposables and dialogs are released before the page leaves AppManager and
        // the binding is unbound.
        super.onDestroy();
        unregisterReceiver(netChangeReceiver);
        compositeDisposable.clear();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling each dialog after dismiss makes a new loading dialog get built on a later
            // SHOW_LOADING, and isNetChangeDialogShow return false.
            loadingDialog = null;
        }
        if (netChangeDialog != null) {
            netChangeDialog.dismiss();
            netChangeDialog = null;
        }
        AppManager.getAppManager().removeActivity(this);
        if (binding != null) {
            binding.unbind();
        }
    }
}
