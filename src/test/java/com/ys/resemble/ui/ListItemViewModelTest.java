/*
 * Checks two list-row view models built from Gson-parsed video entities. Each row derives its
 * badge, icon and display texts at construction from the entity's fields. Its click command either
 * hands the entity back through the owning list view model or opens the detail screen. The rank
 * row also takes a page, a position and a page size to compute its rank.
 */
package com.ys.resemble.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.huoyan.hyspdy.R;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.ui.mine.upload.UploadVideoItemViewModel;
import com.ys.resemble.ui.mine.upload.UploadVideoViewModel;
import com.ys.resemble.ui.ranklist.RankContentListViewModel;
import com.ys.resemble.ui.ranklist.RankItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListItemViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fields missing from the JSON stay at Gson's defaults (null or 0), which is how the cases
     * below reach the fallback texts.
     */
    private static RecommandVideosEntity video(String json) {
        return new Gson().fromJson(json, RecommandVideosEntity.class);
    }

    /**
     * Each ContextCompat.getDrawable call returns a new Drawable, so identity is checked on the
     * constant state that drawables loaded from the same resource share.
     */
    private void assertDrawable(int res, Drawable drawable) {
        assertSame(ContextCompat.getDrawable(app, res).getConstantState(), drawable.getConstantState());
    }

    @Test
    public void rankItemDerivesRankBadgeAndTextsAndPostsItsClick() {
        RankContentListViewModel list = new RankContentListViewModel(app, AppViewModelFactory.provideRepository());
        RecommandVideosEntity series = video("{\"id\":8,\"type_pid\":2,\"icon_type\":1,\"vod_director\":\"张导\",\"vod_isend\":1,\"vod_total\":30,\"vod_area\":\"大陆\"}");
        // The arguments after the channel name are page, position and page size. Page 1, position
        // 0 gives rank 1 and the first-place badge; position 2 below gives the third-place badge.
        RankItemViewModel first = new RankItemViewModel(list, series, "tv", 1, 0, 20);
        assertEquals("1", first.rankText.get());
        assertDrawable(R.drawable.ic_rank_item_first, first.rankDrawable);
        assertDrawable(R.drawable.ic_video_hot_play, first.iconDrawable);
        assertEquals("电视剧", first.typeText.get());
        assertEquals("导演：张导", first.directorText.get());
        // With no vod_actor or vod_year in the JSON, actor and year fall back to the unknown text.
        // vod_isend 1 with vod_total 30 gives the finished-series subtitle.
        assertEquals("主演：未知", first.actorText.get());
        assertEquals("未知", first.yearText.get());
        assertEquals("30集全", first.subtitleText.get());
        assertDrawable(R.drawable.ic_rank_item_three, new RankItemViewModel(list, series, "tv", 1, 2, 20).rankDrawable);

        // Rank is (page - 1) * pageSize + position + 1 = 2 * 20 + 4 + 1 = 45, beyond the top
        // badges. icon_type 2 picks the high-score icon, and vod_serial 12 gives the update text.
        RankItemViewModel later = new RankItemViewModel(list, video("{\"type_pid\":4,\"icon_type\":2,\"vod_serial\":12}"), "cartoon", 3, 4, 20);
        assertEquals("45", later.rankText.get());
        assertDrawable(R.drawable.ic_rank_item_other, later.rankDrawable);
        assertDrawable(R.drawable.ic_video_high_score, later.iconDrawable);
        assertEquals("更新至12集", later.subtitleText.get());

        // icon_type 5 maps to no icon. With neither vod_isend nor vod_serial set, the subtitle is
        // the four-letter string "null", not a null reference.
        RankItemViewModel show = new RankItemViewModel(list, video("{\"type_pid\":3,\"icon_type\":5}"), "show", 1, 1, 20);
        assertNull(show.iconDrawable);
        assertEquals("综艺", show.typeText.get());
        assertEquals("null", show.subtitleText.get());

        // The rank row does not navigate; it posts its own entity instance to the list's
        // itemClickEvent.
        first.clickCommand.execute();
        assertSame(series, list.itemClickEvent.getValue());
    }

    @Test
    public void uploadItemDerivesTextsAndOpensTheDetail() {
        UploadVideoViewModel list = new UploadVideoViewModel(app, AppViewModelFactory.provideRepository());
        UploadVideoItemViewModel movie = new UploadVideoItemViewModel(list,
                video("{\"id\":21,\"type_pid\":1,\"vod_douban_score\":\"8.5\",\"vod_actor\":\"甲,乙\",\"vod_year\":\"2020\"}"));
        assertEquals("电影", movie.typeText.get());
        assertEquals("主演：甲,乙", movie.actorText.get());
        assertEquals("导演：未知", movie.directorText.get());
        assertEquals("2020", movie.yearText.get());
        assertNotNull(movie.scoreText.get());
        // For a movie (type_pid 1) the upload row leaves the subtitle null; a series with
        // vod_serial 3 gets the update text.
        assertNull(movie.subtitleText.get());
        assertNull(movie.iconDrawable);
        assertEquals("更新至3集", new UploadVideoItemViewModel(list, video("{\"type_pid\":2,\"vod_serial\":3}")).subtitleText.get());

        movie.clickCommand.execute();
        // Robolectric records the started intent on the application, and the detail screen's class
        // and the id 21 are read from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21, intent.getIntExtra("id", 0));
    }
}
