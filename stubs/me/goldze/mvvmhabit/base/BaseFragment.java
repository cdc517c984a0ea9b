// Stand-in for the MVVM base library's fragment (me.goldze.mvvmhabit.base.BaseFragment), written from the app's
// callers: inflates the layout through data binding, sets the view model variable and the lifecycle owner, then
// runs initData and initViewObservable. It carries out the view model's uiChange requests itself.
package me.goldze.mvvmhabit.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private Dialog loadingDialog;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel must return a view model in this stub, since null fails at getClass; the
        // library instead builds one from the fragment's generic view model type.
        final VM created = initViewModel();
        // Kept in the fragment's view model store, so it is cleared (and its subscriptions disposed) with it.
        viewModel = (VM) new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) created;
            }
        }).get(created.getClass());
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.uiChange.observe(this, request -> onUiChange((Integer) request));
        initData();
        initViewObservable();
    }

    private void onUiChange(Integer request) {
        if (request == null) {
            return;
        }
        if (request == BaseViewModel.SHOW_LOADING) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(requireContext());
                loadingDialog.setContentView(new ProgressBar(requireContext()));
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } else if (request == BaseViewModel.HIDE_LOADING) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (request == BaseViewModel.FINISH) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
