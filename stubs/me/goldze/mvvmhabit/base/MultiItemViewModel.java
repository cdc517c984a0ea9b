// Stand-in for the MVVM base library's multi-type list item view model
// (me.goldze.mvvmhabit.base.MultiItemViewModel), written from the app's callers: an item view model that also
// carries the item's type.
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    public Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }
}
