/*
 * Connects a SmallVideoListNewViewModel's observable fields and commands to the views of
 * activity_small_video_list_new. The phone and verify-code inputs work in both directions. Pending
 * work is tracked in one long bitmask: bits 0x1 to 0x80 stand for the eight observable fields in
 * slot order, 0x200 for a newly set view model and 0x400 for a full invalidation. Observable
 * callbacks and setViewModel set bits and request a rebind. executeBindings later takes and clears
 * the mask under the object lock, re-reads only the fields whose bits are set, and pushes those
 * values into views. Text typed into the two EditTexts flows back through inverse listeners that
 * write into the view model.
 */
package com.ys.resemble.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;

/**
 * After construction, every read and write of mDirtyFlags happens inside synchronized(this). This
 * means bits set by callbacks or setters cannot be lost while executeBindings takes the mask.
 */
public class ActivitySmallVideoListNewBindingImpl extends ActivitySmallVideoListNewBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding-array indices 14 to 25 for views located by id. The views at
        // indices 0 to 13 are found by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pop, 14);
        sViewsWithIds.put(R.id.rv_list, 15);
        sViewsWithIds.put(R.id.iv1, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.tv_empty, 18);
        sViewsWithIds.put(R.id.img_loading, 19);
        sViewsWithIds.put(R.id.rl_content, 20);
        sViewsWithIds.put(R.id.progressBar1, 21);
        sViewsWithIds.put(R.id.wb_verify, 22);
        sViewsWithIds.put(R.id.rl_content1, 23);
        sViewsWithIds.put(R.id.tv_verify_getcode, 24);
        sViewsWithIds.put(R.id.bt_verify_submit, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * These private views receive bindings but have no public handle, so only this class can reach
     * them.
     */
    @NonNull
    private final android.widget.ImageView ivClose;
    @NonNull
    private final android.widget.TextView tvEpisodeText;
    @NonNull
    private final android.widget.RelativeLayout rlLoadFailed;
    @NonNull
    private final android.widget.Button btRetry;
    @NonNull
    private final android.widget.RelativeLayout rlLoading;
    @NonNull
    private final android.widget.RelativeLayout rlCheckPage;
    @NonNull
    private final android.widget.ImageView ivCheckPageClose;
    @NonNull
    private final android.widget.RelativeLayout rlBlocked;
    // listeners
    private androidx.databinding.InverseBindingListener phoneChangedListener = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change in etPhone once executeBindings has installed the watcher. It
        // reads mViewModel at that moment, so it follows whichever view model is current. With a
        // null view model or a null phoneNumber, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            com.ys.resemble.ui.smallvideo.SmallVideoListNewViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.phoneNumber;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    // If the text differs from the stored value, set notifies observers. This
                    // binding's slot-6 callback then sets 0x40, and the next pass writes the same
                    // text back into etPhone.
                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener verifyCodeChangedListener = new androidx.databinding.InverseBindingListener() {
        // Mirrors phoneChangedListener for etVerifyCode: the text goes into viewModel.verifyCode,
        // whose slot-0 callback sets bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel
            com.ys.resemble.ui.smallvideo.SmallVideoListNewViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyCode = viewModel.verifyCode;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * 26 is the size of the binding array, indices 0 to 25. mapBindings walks root and fills it
     * from layout tags and from sViewsWithIds.
     */
    public ActivitySmallVideoListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySmallVideoListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots. It must match cases 0 to 7 in onFieldChange and the
        // updateRegistration indices used in executeBindings. Each bindings index must match the
        // view's position in the layout's tagging.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[25]
            , (com.ys.resemble.widgets.ClearableEditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (android.webkit.WebView) bindings[22]
            );
        // Once mapBindings has captured the tagged views, their binding tags are no longer needed,
        // so each one is reset to null.
        this.etPhone.setTag(null);
        this.etVerifyCode.setTag(null);
        this.ivFeedbackClose.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivClose = (android.widget.ImageView) bindings[13];
        this.ivClose.setTag(null);
        this.tvEpisodeText = (android.widget.TextView) bindings[3];
        this.tvEpisodeText.setTag(null);
        this.rlLoadFailed = (android.widget.RelativeLayout) bindings[4];
        this.rlLoadFailed.setTag(null);
        this.btRetry = (android.widget.Button) bindings[5];
        this.btRetry.setTag(null);
        this.rlLoading = (android.widget.RelativeLayout) bindings[6];
        this.rlLoading.setTag(null);
        this.rlCheckPage = (android.widget.RelativeLayout) bindings[7];
        this.rlCheckPage.setTag(null);
        this.ivCheckPageClose = (android.widget.ImageView) bindings[8];
        this.ivCheckPageClose.setTag(null);
        this.rlBlocked = (android.widget.RelativeLayout) bindings[9];
        this.rlBlocked.setTag(null);
        this.rlCollection.setTag(null);
        this.tvCollectionName.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view can find the
        // existing binding.
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x400 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings contains
                // 0x400, so this bit alone forces every read, every view update and the one-time
                // watcher setup.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, meaning a recorded change has not yet been applied to
        // the views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by BR id to the typed setter. A variable of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ys.resemble.ui.smallvideo.SmallVideoListNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable com.ys.resemble.ui.smallvideo.SmallVideoListNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every per-field mask. On the next pass, all eight observables and
            // the three commands are re-read from the new model, and each slot's registration
            // moves to the new model's fields.
            mDirtyFlags |= 0x200L;
        }
        // Lets anything observing this binding's viewModel property know it was replaced.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case maps one slot to its
        // dirty bit. Returning true asks the base class to schedule a rebind; false means there is
        // nothing to redo.
        switch (localFieldId) {
            case 0 :
                return onVerifyCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onEpisodeTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onVodNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onShowCheckPageChanged((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onLoadingVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onShowBlockedChanged((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onPhoneNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onIsLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // a fieldId of 0 means the whole observable changed
    private boolean onVerifyCodeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEpisodeTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelEpisodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelVodName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCheckPageChanged(androidx.databinding.ObservableField ViewModelShowCheckPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowBlockedChanged(androidx.databinding.ObservableField ViewModelShowBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneNumberChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 ends up driving the visibility of rlLoadFailed in executeBindings.
     */
    private boolean onIsLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. Changes recorded after this point set
        // fresh bits and schedule another pass, rather than being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String viewModelPhoneNumberGet = null;
        java.lang.Boolean viewModelIsLoadingGet = null;
        java.lang.Boolean viewModelShowBlockedGet = null;
        java.lang.String viewModelVerifyCodeGet = null;
        java.lang.String viewModelEpisodeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVodName = null;
        // The view model is read once into a local, so the whole pass uses the same model even if
        // setViewModel runs meanwhile.
        com.ys.resemble.ui.smallvideo.SmallVideoListNewViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRefreshCommand = null;
        java.lang.Boolean viewModelShowCheckPageGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelLoadingVisibleGet = null;
        java.lang.String viewModelVodNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEpisodeText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadingVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowBlocked = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowCheckPage = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRetryCommand = null;

        // 0x6ff covers the eight field bits plus 0x200 and 0x400. When none of them is set, no
        // view-model reads happen.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Example: a change to verifyCode alone sets 0x1. Since 0x1 & 0x601 is nonzero,
            // verifyCode is re-read here, while blocks such as 0x640 are skipped and their views
            // stay as they are.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.verifyCode;
                    }
                    // Runs even when the field is null. It moves slot 0's listener to the current
                    // field object or drops it, so a replaced or cleared view model stops
                    // triggering this binding.
                    updateRegistration(0, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeText
                        viewModelEpisodeText = viewModel.episodeText;
                    }
                    updateRegistration(1, viewModelEpisodeText);


                    if (viewModelEpisodeText != null) {
                        // read viewModel.episodeText.get()
                        viewModelEpisodeTextGet = viewModelEpisodeText.get();
                    }
            }
            // Commands are plain fields, not observables. They are read only for a new view model
            // or a full invalidation, so reassigning one later has no effect until setViewModel
            // runs again.
            if ((dirtyFlags & 0x600L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                        // read viewModel.retryCommand
                        viewModelRetryCommand = viewModel.retryCommand;
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vodName
                        viewModelVodName = viewModel.vodName;
                    }
                    updateRegistration(2, viewModelVodName);


                    if (viewModelVodName != null) {
                        // read viewModel.vodName.get()
                        viewModelVodNameGet = viewModelVodName.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCheckPage
                        viewModelShowCheckPage = viewModel.showCheckPage;
                    }
                    updateRegistration(3, viewModelShowCheckPage);


                    if (viewModelShowCheckPage != null) {
                        // read viewModel.showCheckPage.get()
                        viewModelShowCheckPageGet = viewModelShowCheckPage.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.loadingVisible;
                    }
                    updateRegistration(4, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.get()
                        viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBlocked
                        viewModelShowBlocked = viewModel.showBlocked;
                    }
                    updateRegistration(5, viewModelShowBlocked);


                    if (viewModelShowBlocked != null) {
                        // read viewModel.showBlocked.get()
                        viewModelShowBlockedGet = viewModelShowBlocked.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.phoneNumber;
                    }
                    updateRegistration(6, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(7, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
        }
        // On the first pass this runs before the watchers are installed, so the initial text from
        // the view model is not echoed back through phoneChangedListener.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumberGet);
        }
        // Runs only on full invalidation, so the watchers are installed once. Because the
        // listeners look up mViewModel when they fire, a later setViewModel does not need to
        // reinstall them.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, null, null, null, verifyCodeChangedListener);
        }
        // With no view model, viewModelVerifyCodeGet stays null and that null is what setText
        // receives.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Three views share refreshCommand. Only btRetry uses retryCommand and only
            // rlCollection uses backCommand.
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.ivFeedbackClose, viewModelRefreshCommand, false);
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.ivClose, viewModelRefreshCommand, false);
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.btRetry, viewModelRetryCommand, false);
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.ivCheckPageClose, viewModelRefreshCommand, false);
            com.od.binding.ViewBindingAdapters.setOnClickCommand(this.rlCollection, viewModelBackCommand, false);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeText, viewModelEpisodeTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // rlLoadFailed's visibility follows isLoading (slot 7, bit 0x80). With no view model,
            // a null Boolean reaches setVisible.
            com.od.binding.ViewBindingAdapters.setVisible(this.rlLoadFailed, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // rlLoading follows loadingVisible (slot 4, bit 0x10).
            com.od.binding.ViewBindingAdapters.setVisible(this.rlLoading, viewModelLoadingVisibleGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // rlCheckPage follows showCheckPage (slot 3, bit 0x8).
            com.od.binding.ViewBindingAdapters.setVisible(this.rlCheckPage, viewModelShowCheckPageGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // rlBlocked follows showBlocked (slot 5, bit 0x20).
            com.od.binding.ViewBindingAdapters.setVisible(this.rlBlocked, viewModelShowBlockedGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // tvCollectionName shows vodName (slot 2, bit 0x4).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectionName, viewModelVodNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
