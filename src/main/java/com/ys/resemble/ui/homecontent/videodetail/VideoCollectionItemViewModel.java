package com.ys.resemble.ui.homecontent.videodetail;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ys.resemble.entity.VideoBean;

import me.goldze.mvvmhabit.base.OooO0o;
import me.goldze.mvvmhabit.binding.command.OooO00o;

/**
 * 详情页选集列表的一项：标题、选中状态，点击交给详情页的 itemClickEvent
 */
public class VideoCollectionItemViewModel extends OooO0o<VideoPlayDetailViewModel> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public VideoBean video;
    public OooO00o clickCommand = new OooO00o<>(() -> {
        onItemClick();
    });

    public VideoCollectionItemViewModel(@NonNull VideoPlayDetailViewModel viewModel, VideoBean video) {
        super(viewModel);
        this.video = video;
        title.set(video.getTitle());
        selected.set(video.isCheck());
    }

    private void onItemClick() {
        OooO00o.itemClickEvent.setValue(video);
    }
}
