/*
 * Binds a VideoCollectionItemViewModel to a row made of a RelativeLayout root and one TextView:
 * the title becomes the text, a click on the root runs the model's command, and the selected flag
 * picks the text color and background. Changes come from setViewModel or from the two observed
 * ObservableFields, and each one ORs a bit into mDirtyFlags under this object's lock.
 * requestRebind later leads to executeBindings, which takes and clears the flags and updates only
 * the views whose bits are set. The constructor must store both views before invalidateAll queues
 * the first full bind.
 */
package com.ys.resemble.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huoyan.hyspdy.BR;
import com.huoyan.hyspdy.R;
import com.od.binding.ViewBindingAdapters;
import com.ys.resemble.ui.homecontent.videodetail.VideoCollectionItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemVideoPlayCollectionBindingImpl extends ItemVideoPlayCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit meanings: 1 means the title field changed, 2 means the selected field changed, 4 means
     * the view model was replaced and 8 means a full refresh; the starting value of -1 is replaced
     * by 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView collectionText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemVideoPlayCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from root into the array that the private constructor reads
        // by index; there are no includes or id map, so index 0 is the root and index 1 is the
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> videoCollectionItemViewModelTitle;
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change that arrives during binding
        // marks fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean videoCollectionItemViewModelSelectedGet = false;
        String videoCollectionItemViewModelTitleGet = null;
        Drawable collectionTextTextViewBgDrawable = null;
        BindingCommand clickCommand = null;
        int collectionTextTextColor = 0;
        VideoCollectionItemViewModel videoCollectionItemViewModel = mViewModel;
        // 15 covers every bit, so the model is read only when something changed; 13 is 1|4|8 for
        // the title, 12 is 4|8 for the click command, which is not observable, and 14 is 2|4|8 for
        // selected.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {

                if (videoCollectionItemViewModel != null) {
                    videoCollectionItemViewModelTitle = videoCollectionItemViewModel.title;
                } else {
                    videoCollectionItemViewModelTitle = null;
                }
                // Slot 0 listens to the title field so its changes reach onFieldChange with
                // localFieldId 0; registering null, as with a null model, drops the earlier
                // listener.
                updateRegistration(0, videoCollectionItemViewModelTitle);


                if (videoCollectionItemViewModelTitle != null) {
                    // read viewModel.title.get()
                    videoCollectionItemViewModelTitleGet = videoCollectionItemViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 12L) != 0L) {
                if (videoCollectionItemViewModel != null) {
                    // read viewModel.clickCommand

                    clickCommand = videoCollectionItemViewModel.clickCommand;

                }
            }
            if ((dirtyFlags & 14L) != 0L) {
                final ObservableField<Boolean> videoCollectionItemViewModelSelected;
                if (videoCollectionItemViewModel != null) {
                    videoCollectionItemViewModelSelected = videoCollectionItemViewModel.selected;
                } else {
                    videoCollectionItemViewModelSelected = null;
                }
                updateRegistration(1, videoCollectionItemViewModelSelected);

                // read videoCollectionItemViewModelSelected!=null ?  videoCollectionItemViewModelSelected.get():false
                videoCollectionItemViewModelSelectedGet = ViewDataBinding.safeUnbox(videoCollectionItemViewModelSelected != null ? videoCollectionItemViewModelSelected.get() : null);

                dirtyFlags |= videoCollectionItemViewModelSelectedGet ? 32L : 16L;
                dirtyFlags |= videoCollectionItemViewModelSelectedGet ? 128L : 64L;

                // For example, selected true gives color_42BD56 text on the selector background,
                // and false gives black text on the plain background.
                collectionTextTextColor = videoCollectionItemViewModelSelectedGet ? ViewDataBinding.getColorFromResource(collectionText, R.color.color_42BD56) : ViewDataBinding.getColorFromResource(collectionText, R.color.black);

                //read videoCollectionItemViewModelSelectedGet ?R.drawable.bg_home_video_play_collection_selector:R.drawable.bg_home_video_play_collection

                final int collectionTextBackgroundRes = videoCollectionItemViewModelSelectedGet ? R.drawable.bg_home_video_play_collection_selector : R.drawable.bg_home_video_play_collection;
                collectionTextTextViewBgDrawable = AppCompatResources.getDrawable(collectionText.getContext(), collectionTextBackgroundRes);
            }
        }
        // Views are written outside the lock from the locals above; with a null model the click
        // command and the text are set to null.
        if ((dirtyFlags & 12L) != 0) {
            ViewBindingAdapters.setOnClickCommand(this.rootLayout, clickCommand, false);
        }
        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(collectionText, videoCollectionItemViewModelTitleGet);
        }
        if ((dirtyFlags & 14L) != 0) {

            ViewBindingAdapter.setBackground(collectionText, collectionTextTextViewBgDrawable);


            this.collectionText.setTextColor(collectionTextTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing replaces any pending bits, since 8 alone matches every
            // mask in executeBindings.
            mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for title and 1 for selected;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);
        }


        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> observableField, int fieldId) {
        // Only fieldId 0, the whole field changing, marks the title dirty; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelSelected(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {


        // Only the viewModel variable belongs to this layout; any other id returns false.
        if (BR.viewModel == variableId) {

            setViewModel((VideoCollectionItemViewModel) object);
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoCollectionItemViewModel bindingViewModel) {
        this.mViewModel = bindingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Observers of this binding hear about the new model, then the rebind runs executeBindings
        // with bit 4 set.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ItemVideoPlayCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);

        //bindings[0]==rootLayout
        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);

        this.collectionText = (TextView) bindings[1];

        this.collectionText.setTag(null);

        this.setRootTag(root);
        // Sets the flags to 8 so the first executeBindings fills every view.
        this.invalidateAll();
    }
}
