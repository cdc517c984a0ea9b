/*
 * Concrete binding for the short-video list item. It maps the root row, cover image and name text,
 * and accepts a view model only under the viewModel id. Storing the model sets no dirty bit, and
 * the binding pass only clears mDirtyFlags, so no view is updated from the model here.
 */
package com.ys.resemble.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;

public class ItemPopTvShortVideoListBindingImpl extends ItemPopTvShortVideoListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public ItemPopTvShortVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length: root at 0, cover at 1 and name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPopTvShortVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the index order: the cover is index 1, the row is index
        // 0 and the name is index 2.
        super(bindingComponent, root, 0
            ,(com.ys.resemble.widgets.cardbanner.view.RoundedImageView) bindings[1]
            ,(android.widget.RelativeLayout) bindings[0]
            ,(android.widget.TextView) bindings[2]
            );
        this.rlClick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is reported as pending until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Any other ID returns false.
        if (BR.viewModel == variableId) {
            // A value that is not a ShortVideoItemViewModel makes this cast throw
            // ClassCastException.
            setViewModel((com.ys.resemble.ui.homecontent.videodetail.ShortVideoItemViewModel) variable);
        }
        else {
            // For any other id this method returns false and stores nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ys.resemble.ui.homecontent.videodetail.ShortVideoItemViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
