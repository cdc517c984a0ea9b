package com.ys.resemble.ui.homecontent.videodetail;

import androidx.annotation.NonNull;

import com.ys.resemble.entity.VideoBean;

import me.goldze.mvvmhabit.base.OooO0o;
import me.goldze.mvvmhabit.binding.command.OooO00o;

/**
 * 详情页短剧选集列表的一项，点击交给详情页的 itemClickEvent
 */
public class ShortVideoItemViewModel extends OooO0o<VideoPlayDetailViewModel> {
    public VideoBean video;
    public OooO00o clickCommand = new OooO00o<>(() -> {
        onItemClick();
    });

    public ShortVideoItemViewModel(@NonNull VideoPlayDetailViewModel viewModel, VideoBean video) {
        super(viewModel);
        this.video = video;
    }

    private void onItemClick() {
        OooO00o.itemClickEvent.setValue(video);
    }
}
