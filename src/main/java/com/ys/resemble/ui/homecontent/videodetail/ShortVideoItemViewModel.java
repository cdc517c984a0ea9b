package com.ys.resemble.ui.homecontent.videodetail;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.OooO0o;

/**
 * 详情页短剧选集列表的一项
 */
public class ShortVideoItemViewModel extends OooO0o<VideoPlayDetailViewModel> {

    public ShortVideoItemViewModel(@NonNull VideoPlayDetailViewModel viewModel) {
        super(viewModel);
    }
}
