/*
 * Passes the parent VideoPlayDetailViewModel to ItemViewModel and adds no data or click handling
 * of its own.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.ItemViewModel;

/**
 * 详情页短剧选集列表的一项
 */
public class ShortVideoItemViewModel extends ItemViewModel<VideoPlayDetailViewModel> {

    public ShortVideoItemViewModel(@NonNull VideoPlayDetailViewModel viewModel) {
        super(viewModel);
    }
}
