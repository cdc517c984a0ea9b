/*
 * Builds the bindable row for one video in a ranked list, including its overall rank. The rank
 * comes from the page number and the position within the page, and ranks 1 to 3 get their own
 * drawables. Text fields follow a fixed set of rules: a category label from type_pid, director and
 * actor labels with unknown fallbacks, and a score or episode subtitle. typeName becomes the
 * item's multi-item type. A click posts the whole entity to the parent RankContentListViewModel's
 * itemClickEvent.
 */
package com.ys.resemble.ui.ranklist;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.huoyan.hyspdy.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.util.DeviceInfoUtil;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.StringUtils;

public class RankItemViewModel extends MultiItemViewModel<RankContentListViewModel> {
    public ObservableField<String> directorText = new ObservableField<>("");
    public ObservableField<String> actorText = new ObservableField<>("");
    public ObservableField<String> areaText = new ObservableField<>("");
    public ObservableField<String> yearText = new ObservableField<>("");
    public ObservableField<String> typeText = new ObservableField<>("");
    /**
     * Holds the 1-based overall rank as a string, set from the same rank value that picks
     * rankDrawable.
     */
    public ObservableField<String> rankText = new ObservableField<>("");
    public ObservableField<String> subtitleText = new ObservableField<>();
    /**
     * Null unless the video is a movie (type_pid 1) with a non-empty score.
     */
    public ObservableField<SpannableString> scoreText = new ObservableField<>();
    public RecommandVideosEntity video;
    public Drawable iconDrawable;
    /**
     * Always set, because the rank branch ends in a catch-all else.
     */
    public Drawable rankDrawable;
    public BindingCommand clickCommand = new BindingCommand<>(() -> {
        onItemClick();
    });

    /**
     * currentPage is 1-based and pos is the 0-based index within that page; rank uses a fixed 20
     * per page, not PAGE_SIZE.
     */
    public RankItemViewModel(@NonNull RankContentListViewModel viewModel, RecommandVideosEntity video, String typeName, int currentPage, int pos, final int PAGE_SIZE) {
        super(viewModel);
        // Tags this item with typeName as its multi-item type.
        multiType = typeName;
        this.video = video;
        // rank is always counted with 20 items per page
        int rank = pos + 1 + (currentPage - 1) * 20;
        // Example: currentPage 1 with pos 0 gives rank 1 and the first-place drawable, while
        // currentPage 2 with pos 4 gives 4 + 1 + 20 = 25 and the shared "other" drawable.
        if (rank == 1) {
            rankDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_rank_item_first);
        } else if (rank == 2) {
            rankDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_rank_item_second);
        } else if (rank == 3) {
            rankDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_rank_item_three);
        } else {
            rankDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_rank_item_other);
        }

        // icon_type 1 gives the hot-play badge, 2 the high-score badge, and any other value leaves
        // iconDrawable null.
        if (video.getIcon_type() == 1) {
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_video_hot_play);
        } else if (video.getIcon_type() == 2) {
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_video_high_score);
        }
        // Only type_pid 1 to 4 get a label; other values keep the initial empty string.
        if (video.getType_pid() == 1) {
            typeText.set("电影");
        } else if (video.getType_pid() == 2) {
            typeText.set("电视剧");
        } else if (video.getType_pid() == 3) {
            typeText.set("综艺");
        } else if (video.getType_pid() == 4) {
            typeText.set("动漫");
        }
        // Concatenating with "" converts the int rank to its decimal text.
        rankText.set(rank + "");
        // When a field is null or empty, the unknown placeholder is shown instead.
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
        // Movies get a score and no subtitle, TV series and anime (2 and 4) get "all N episodes"
        // or "updated to episode N", and every other type gets collection_new_title, which reads
        // "null" when that title is null.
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
            subtitleText.set("" + video.getCollection_new_title());
        }

    }

    /**
     * Posts the whole entity to the list view model's itemClickEvent.
     */
    private void onItemClick() {
        viewModel.itemClickEvent.setValue(video);
    }
}
