// Stand-in for the MVVM base library's list item view model (me.goldze.mvvmhabit.base.ItemViewModel), written from
// the app's callers: it holds the view model of the screen that owns the list.
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

public class ItemViewModel<VM extends BaseViewModel> {
    public VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
