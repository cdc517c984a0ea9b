/*
 * Binds a refreshable list fragment to its view model: three observable boolean fields on the
 * model show or hide the empty, no-more and loading panels, and the model's refresh command is
 * attached to the retry button. Setters and field-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. The field watchers are registered in slots 0 to 2 by
 * updateRegistration during executeBindings, so a field's changes reach onFieldChange only after a
 * binding pass has run with that model.
 */
package com.ys.resemble.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.od.binding.ViewBindingAdapters;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class FragmentSmallVideoLookBindingImpl extends FragmentSmallVideoLookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to indexes in the bindings array for the views that have ids. Indexes 0
        // to 4 have no entry here: those views are found by their layout tags while mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.tv_empty, 7);
        sViewsWithIds.put(R.id.img_loading, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final RelativeLayout rlEmpty;
    @NonNull
    private final Button btRetry;
    @NonNull
    private final RelativeLayout rlNoMore;
    @NonNull
    private final RelativeLayout rlLoading;

    public FragmentSmallVideoLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array and covers indexes 0 to 8, the highest of which is
        // the loading image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSmallVideoLookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching local field ids 0, 1 and 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            ,(android.widget.ImageView) bindings[8]
            ,(com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[6]
            ,(android.widget.TextView) bindings[7]
            );
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // The tag was only needed to find this view while mapping, so it is cleared to leave the
        // view's tag free for other uses.
        this.rlRoot.setTag(null);
        this.rlEmpty = (android.widget.RelativeLayout) bindings[1];
        this.rlEmpty.setTag(null);
        this.btRetry = (android.widget.Button) bindings[2];
        this.btRetry.setTag(null);
        this.rlNoMore = (android.widget.RelativeLayout) bindings[3];
        this.rlNoMore.setTag(null);
        this.rlLoading = (android.widget.RelativeLayout) bindings[4];
        this.rlLoading.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every bound view. This also replaces the
        // all-ones starting value of mDirtyFlags with the single bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings, so setting only this
                // bit rebinds all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other ID returns false so the caller knows nothing was set.
        if (BR.adapter == variableId) {
            // Only stores the adapter: no dirty bit is set, and executeBindings never reads
            // mAdapter.
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ys.resemble.ui.smalllook.SmallVideoLookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable com.ys.resemble.ui.smalllook.SmallVideoLookViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Each of the masks 0x31, 0x32, 0x34 and 0x30 contains bit 0x10. A new model therefore
            // rereads and re-registers all three fields and rebinds the retry command.
            mDirtyFlags |= 0x10L;
        }
        // Tells anyone observing this binding's viewModel property that it changed, in addition to
        // scheduling the view rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 is showEmpty, 1 is
        // showNoMore and 2 is showLoading. Returning true tells the base class a rebind is needed,
        // and any other slot returns false.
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
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports.
        // Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowNoMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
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
            // Copying and clearing the flags in one locked step means a change that arrives after
            // this point sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowEmptyGet = null;
        java.lang.Boolean viewModelShowNoMoreGet = null;
        java.lang.Boolean viewModelShowLoadingGet = null;
        BindingCommand viewModelRefreshCommand = null;
        com.ys.resemble.ui.smalllook.SmallVideoLookViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEmpty = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowNoMore = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLoading = null;

        // 0x37 is the union of bits 0x1, 0x2, 0x4, 0x10 and 0x20, which covers every bit that any
        // view depends on.
        if ((dirtyFlags & 0x37L) != 0) {
                // For example, a showEmpty change sets only 0x1: 0x1 & 0x31 is non-zero, but 0x1 &
                // 0x32 and 0x1 & 0x34 are 0, so only the empty panel is read and updated.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showEmpty
                            viewModelShowEmpty = viewModel.showEmpty;
                        }
                        // This runs even when the model or field is null, so passing null drops
                        // the watcher on a previous model's field in slot 0.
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
                // read viewModel.refreshCommand
                viewModelRefreshCommand = ((((dirtyFlags & 0x30L) != 0) && (viewModel != null)) ? viewModel.refreshCommand : null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The value passed here may be null when the model or its field is null, and it is
            // handed to setVisible as it is.
            ViewBindingAdapters.setVisible(this.rlEmpty, viewModelShowEmptyGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setOnClickCommand(this.btRetry, viewModelRefreshCommand, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setVisible(this.rlNoMore, viewModelShowNoMoreGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapters.setVisible(this.rlLoading, viewModelShowLoadingGet);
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
