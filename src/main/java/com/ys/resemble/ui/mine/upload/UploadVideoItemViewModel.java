/*
 * Turns one RecommandVideosEntity into bindable text and a badge for a row in the upload list. A
 * badge drawable is chosen from icon_type and a category label from type_pid. Director and actor
 * get prefixed labels, and empty area or year values fall back to an unknown placeholder. The row
 * then shows either a formatted Douban score or an episode or collection subtitle. Everything is
 * set once in the constructor, and a click hands only the video id to the parent
 * UploadVideoViewModel.
 */
package com.ys.resemble.ui.mine.upload;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.util.DeviceInfoUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.StringUtils;

public class UploadVideoItemViewModel extends ItemViewModel<UploadVideoViewModel> {
    public ObservableField<String> directorText = new ObservableField<>("");
    public ObservableField<String> actorText = new ObservableField<>("");
    public ObservableField<String> areaText = new ObservableField<>("");
    public ObservableField<String> yearText = new ObservableField<>("");
    public ObservableField<String> typeText = new ObservableField<>("");
    /**
     * Starts null like scoreText; each type_pid branch sets at most one of the two, so the other
     * stays null.
     */
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<SpannableString> scoreText = new ObservableField<>();
    public RecommandVideosEntity video;
    /**
     * Stays null when icon_type is anything other than 1 or 2.
     */
    public Drawable iconDrawable;
    /**
     * Bound from the layout; runs onItemClick on the parent view model.
     */
    public BindingCommand clickCommand = new BindingCommand<>(() -> {
        onItemClick();
    });

    public UploadVideoItemViewModel(@NonNull UploadVideoViewModel viewModel, RecommandVideosEntity video) {
        super(viewModel);
        this.video = video;

        // icon_type 1 gives the hot-play badge and 2 the high-score badge.
        if (video.getIcon_type() == 1) {
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_video_hot_play);
        } else if (video.getIcon_type() == 2) {
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_video_high_score);
        }
        // type_pid 1 to 4 map to movie, TV series, variety and anime labels; any other value
        // leaves typeText as the empty string.
        if (video.getType_pid() == 1) {
            typeText.set("电影");
        } else if (video.getType_pid() == 2) {
            typeText.set("电视剧");
        } else if (video.getType_pid() == 3) {
            typeText.set("综艺");
        } else if (video.getType_pid() == 4) {
            typeText.set("动漫");
        }
        // When a value is null or empty, the label shows the unknown placeholder
        // instead of the raw value.
        if (StringUtils.isEmpty(video.getVod_director())) {
            directorText.set("导演：未知");
        } else {
            directorText.set("导演：" + video.getVod_director());
        }
        if (StringUtils.isEmpty(video.getVod_actor())) {
            actorText.set("主演：未知");
        } else {
            actorText.set("主演：" + video.getVod_actor());
        }
        if (StringUtils.isEmpty(video.getVod_area())) {
            areaText.set("未知");
        } else {
            areaText.set(video.getVod_area());
        }
        if (StringUtils.isEmpty(video.getVod_year())) {
            yearText.set("未知");
        } else {
            yearText.set(video.getVod_year());
        }
        // Movies show only a score, and only when the score string is non-empty; types 2 and 4
        // show episode progress. Example: vod_isend 1 with vod_total 40 gives "40集全", otherwise
        // vod_serial 12 gives "更新至12集".
        if (video.getType_pid() == 1) {
            if (!StringUtils.isEmpty(video.getVod_douban_score())) {
                scoreText.set(DeviceInfoUtil.formatScore(video.getVod_douban_score()));
            }
        } else if (video.getType_pid() == 2 || video.getType_pid() == 4) {
            if (video.getVod_isend() == 1) {
                subtitleText.set(video.getVod_total() + "集全");
            } else {
                subtitleText.set("更新至" + video.getVod_serial() + "集");
            }
        } else {
            // Variety (3) and unknown types use collection_new_title; string concatenation turns a
            // null title into the text "null".
            subtitleText.set("" + video.getCollection_new_title());
        }

    }

    /**
     * Only the id goes to the parent, not the whole entity.
     */
    private void onItemClick() {
        viewModel.onVideoClick(video.getId());
    }
}
