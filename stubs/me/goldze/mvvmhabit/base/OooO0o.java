// Stand-in for the MVVM base library's list item view model (me.goldze.mvvmhabit.base.OooO0o), written from the
// app's callers: it holds the view model of the screen that owns the list.
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

public class OooO0o<VM extends BaseViewModel> {
    public VM OooO00o;

    public OooO0o(@NonNull VM viewModel) {
        this.OooO00o = viewModel;
    }
}
