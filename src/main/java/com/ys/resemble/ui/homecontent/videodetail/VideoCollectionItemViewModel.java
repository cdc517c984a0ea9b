/*
 * When constructed, copies a VideoBean's title and check flag into observable fields for data
 * binding. On a click it posts the bean to the parent view model's itemClickEvent. The fields are
 * a snapshot: nothing here updates them when the bean changes.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ys.resemble.entity.VideoBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 详情页选集列表的一项：标题、选中状态，点击交给详情页的 itemClickEvent
 */
public class VideoCollectionItemViewModel extends ItemViewModel<VideoPlayDetailViewModel> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public VideoBean video;
    public BindingCommand clickCommand = new BindingCommand<>(() -> {
        onItemClick();
    });

    public VideoCollectionItemViewModel(@NonNull VideoPlayDetailViewModel viewModel, VideoBean video) {
        super(viewModel);
        this.video = video;
        title.set(video.getTitle());
        selected.set(video.isCheck());
    }

    private void onItemClick() {
        viewModel.itemClickEvent.setValue(video);
    }
}
