/*
 * Binds VideoPlaySmallLookViewModel to the small-look layout. Its showEmpty, showNoMore and
 * showLoading ObservableFields drive the visibility of three RelativeLayouts, and its
 * refreshCommand and loadMoreCommand are attached to a button and an image. Changes are recorded
 * as bits in mDirtyFlags: setters and field callbacks set bits and request a rebind.
 * executeBindings then zeroes the flags under the lock, re-reads only the values whose bits are
 * set, and pushes them through ViewBindingAdapters. The three fields are watched through
 * registration slots 0 to 2, which are re-pointed whenever a field is re-read.
 */
package com.ys.resemble.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;

public class ActitiyVideoPlaySmallLookBindingImpl extends ActitiyVideoPlaySmallLookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.tv_empty, 8);
        sViewsWithIds.put(R.id.img_loading, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;

    public ActitiyVideoPlaySmallLookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActitiyVideoPlaySmallLookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for showEmpty, 1 for showNoMore and 2 for
        // showLoading, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each id-less view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the invalidate-all bit 0x20, replacing the all-ones
                // initial value. Every mask in executeBindings includes 0x20, so the next pass
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the adapter and viewModel ids are accepted.
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout lacks that variable.
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ys.resemble.ui.smalllook.VideoPlaySmallLookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        // The adapter is only stored. No dirty bit is set and executeBindings never reads
        // mAdapter, so changing it does not rebind any view.
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable com.ys.resemble.ui.smalllook.VideoPlaySmallLookViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x10, so a new view model re-reads both
            // commands and re-registers all three fields on it.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowNoMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEmpty, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is set. Only that id marks
        // bit 0x1 and returns true, which requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowNoMore, int fieldId) {
        // Same as showEmpty, but for slot 1 and bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        // Same as showEmpty, but for slot 2 and bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ys.resemble.ui.smalllook.VideoPlaySmallLookViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowEmptyGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoadMoreCommand = null;
        java.lang.Boolean viewModelShowLoadingGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRefreshCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowNoMore = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEmpty = null;
        java.lang.Boolean viewModelShowNoMoreGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLoading = null;

        // 0x37 is the union of every dirty bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x37L) != 0) {


            // The commands are plain fields, not observables, so they are re-read only when the
            // view model is replaced or everything is invalidated (0x30).
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
            // Example: after showEmpty.set(true) only bit 0x1 is set. 0x1 & 0x31 is nonzero, so
            // this block re-reads showEmpty, while the 0x30, 0x32 and 0x34 blocks are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmpty
                        viewModelShowEmpty = viewModel.showEmpty;
                    }
                    // Moves slot 0's listener to the current field, or drops it when there is no
                    // view model; slots 1 and 2 follow the same pattern.
                    updateRegistration(0, viewModelShowEmpty);


                    if (viewModelShowEmpty != null) {
                        // read viewModel.showEmpty.get()
                        viewModelShowEmptyGet = viewModelShowEmpty.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNoMore
                        viewModelShowNoMore = viewModel.showNoMore;
                    }
                    updateRegistration(1, viewModelShowNoMore);


                    if (viewModelShowNoMore != null) {
                        // read viewModel.showNoMore.get()
                        viewModelShowNoMoreGet = viewModelShowNoMore.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.showLoading;
                    }
                    updateRegistration(2, viewModelShowLoading);


                    if (viewModelShowLoading != null) {
                        // read viewModel.showLoading.get()
                        viewModelShowLoadingGet = viewModelShowLoading.get();
                    }
            }
        }
        // Each view is updated only under the same mask that loaded its value, so views whose
        // inputs did not change keep their state.
        if ((dirtyFlags & 0x31L) != 0) {

            com.od.binding.ViewBindingAdapters.setVisible(this.mboundView1, viewModelShowEmptyGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // false takes the setOnClickCommand branch that lets through one click per 200 ms. A
            // null command yields a subscription that does nothing.
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.mboundView2, viewModelRefreshCommand, false);
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.mboundView5, viewModelLoadMoreCommand, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Shows or hides the showNoMore view, driven by slot 1 and bit 0x2.
            com.od.binding.ViewBindingAdapters.setVisible(this.mboundView3, viewModelShowNoMoreGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Shows or hides the loading view, driven by slot 2 and bit 0x4.
            com.od.binding.ViewBindingAdapters.setVisible(this.mboundView4, viewModelShowLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showEmpty
        flag 1 (0x2L): viewModel.showNoMore
        flag 2 (0x4L): viewModel.showLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
