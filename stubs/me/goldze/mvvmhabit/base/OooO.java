// Stand-in for the MVVM base library's multi-type list item view model (me.goldze.mvvmhabit.base.OooO), written
// from the app's callers: an item view model that also carries the item's type.
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

public class OooO<VM extends BaseViewModel> extends OooO0o<VM> {
    public Object OooO0O0_3;

    public OooO(@NonNull VM viewModel) {
        super(viewModel);
    }
}
