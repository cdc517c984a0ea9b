/*
 * Tests the app's popup windows inside a VideoPlayDetailActivity built by Robolectric. Each test
 * builds a popup, finds views in its content view by id and clicks them, then checks listener
 * calls, toasts, started activities, saved preferences or player state. nextStarted reads the next
 * intent the activity launched, config writes the app_config preferences the popups read, and
 * video turns JSON into a RecommandVideosEntity. Rows of popup lists are reached through
 * TestSupport.row, and records that reach the server through records and waitFor.
 */
package com.ys.resemble.widgets.dialog;

import static com.ys.resemble.TestSupport.records;
import static com.ys.resemble.TestSupport.row;
import static com.ys.resemble.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huoyan.hyspdy.R;
import com.moqi.sdk.manager.MQRewardVideoLoader;
import com.ys.resemble.app.AppViewModelFactory;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.entity.M3U8JsonEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.event.VideoSelectEvent;
import com.ys.resemble.ui.channelcontent.SpecialDetailNewActivity;
import com.ys.resemble.ui.homecontent.more.VideoMoreListActivity;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailViewModel;
import com.ys.resemble.ui.login.LoginActivity;
import com.ys.resemble.ui.mine.share.ExtensionShareActivity;
import com.ys.resemble.util.adcsj.CsjAdListener;
import com.ys.resemble.util.adgdt.GdtAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chuangyuan.ycj.videolibrary.video.PlayerInfoProvider;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    /**
     * One Gson shared by all helpers. Fields are filled from JSON keys.
     */
    private static final Gson GSON = new Gson();
    private VideoPlayDetailActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(VideoPlayDetailActivity.class).setup().get();
    }

    /**
     * Each call takes one started intent off the queue, so checks must follow launch order.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only Integer and String values are handled; any other type fails the String cast. commit
     * writes synchronously, so the popup sees the value on its next click.
     */
    private void config(String key, Object value) {
        android.content.SharedPreferences.Editor e = activity.getApplication()
                .getSharedPreferences("app_config", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value); else e.putString(key, (String) value);
        e.commit();
    }

    private RecommandVideosEntity video(String json) {
        return GSON.fromJson(json, RecommandVideosEntity.class);
    }

    @Test
    public void selectorPopPostsTheTappedSource() {
        // Wrapped in an ArrayList so the popup can change the check flags on these same entries.
        List<M3U8JsonEntry> entries = new ArrayList<>(Arrays.asList(
                GSON.fromJson("{\"zname\":\"线路一\"}", M3U8JsonEntry.class),
                GSON.fromJson("{\"zname\":\"线路二\"}", M3U8JsonEntry.class)));
        List<VideoSelectEvent> events = new ArrayList<>();
        // Subscribed before any click and disposed after the last one, so no later event is
        // collected.
        Disposable d = me.goldze.mvvmhabit.bus.RxBus.getDefault().toObservable(VideoSelectEvent.class).subscribe(events::add);
        // Index 0 starts as the selected source.
        VideoSelectorPop pop = new VideoSelectorPop(activity, entries, 0, "高清");
        RecyclerView list = pop.getContentView().findViewById(R.id.rv_list);
        // The panel behind the rows is not the colour of an unselected row's text.
        TextView unselected = row(list, 1).findViewById(R.id.tv_name);
        assertTrue(((ColorDrawable) ((View) list.getParent()).getBackground()).getColor() != unselected.getCurrentTextColor());
        // Tapping the already selected row posts nothing. Tapping row 1 posts one event with
        // position 1 and moves the check flag to that entry.
        row(list, 0).findViewById(R.id.rl_click).performClick();
        assertTrue(events.isEmpty());
        row(list, 1).findViewById(R.id.rl_click).performClick();
        d.dispose();
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).position);
        assertTrue(entries.get(1).isCheck());
        assertFalse(entries.get(0).isCheck());
    }

    @Test
    public void feedbackPopNeedsATagAndShowsThePlayerInfoAfterSixTaps() {
        VideoPlayerView playerView = new VideoPlayerView(activity);
        // The provider wraps a fresh VideoPlayerView, so the expected text can be rebuilt below
        // from a second provider over the same view.
        VideoFeedbackPop pop = new VideoFeedbackPop(activity, video("{\"vod_name\":\"片名\",\"type_pid\":2}"), "第2集", new PlayerInfoProvider(playerView));
        List<String> submitted = new ArrayList<>();
        pop.setClickListener((tag, content) -> submitted.add(tag + "|" + content));
        View root = pop.getContentView();
        // Submitting without a tag only shows a toast and never calls the listener.
        root.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        assertTrue(submitted.isEmpty());
        // After tag row 1 is selected, a submit passes the tag and the title joined to the episode
        // by a space.
        row(root.findViewById(R.id.rv_list), 1).findViewById(R.id.tv_tag_name).performClick();
        root.findViewById(R.id.tv_feedback_submit).performClick();
        // The expected tag comes from the same comma-separated string resource that the popup
        // lists.
        assertEquals(Arrays.asList(activity.getString(R.string.feedback_tags).split(",")[1] + "|片名 第2集"), submitted);
        // Six taps on the name show the player info in a toast.
        for (int i = 0; i < 6; i++) {
            root.findViewById(R.id.tv_name).performClick();
        }
        assertEquals(new PlayerInfoProvider(playerView).getPlayerInfo(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void landMorePopCollectsOrAsksToLoginSetsPictureAndSendsFeedback() throws Exception {
        RecommandVideosEntity entity = video("{\"id\":3,\"vod_name\":\"片名\",\"type_pid\":1,\"type_id\":6}");
        VideoPlayDetailViewModel viewModel = new VideoPlayDetailViewModel(activity.getApplication(), AppViewModelFactory.provideRepository());
        VideoPlayerView playerView = new VideoPlayerView(activity);
        VideoDetailLandMorePop pop = new VideoDetailLandMorePop(activity, activity, entity, viewModel, playerView, null, 1, "线路一");
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        View root = pop.getContentView();

        // While logged out, the collect button starts LoginActivity and leaves the flag unset.
        // After login_state is set to 1, the first tap collects, and a second tap only shows a
        // toast and does not uncollect.
        root.findViewById(R.id.ll_collection).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(viewModel.collectionSelected.get());
        config("login_state", 1);
        root.findViewById(R.id.ll_collection).performClick();
        assertTrue(viewModel.collectionSelected.get());
        root.findViewById(R.id.ll_collection).performClick();
        assertEquals("可在我的页面中取消收藏", ShadowToast.getTextOfLatestToast());

        // Two taps on tv_fill give resize modes 3 and then 4. tv_size_4 sets mode 1.
        root.findViewById(R.id.tv_fill).performClick();
        assertEquals(3, playerView.getResizeMode());
        root.findViewById(R.id.tv_fill).performClick();
        assertEquals(4, playerView.getResizeMode());
        root.findViewById(R.id.tv_size_4).performClick();
        assertEquals(1, playerView.getResizeMode());

        // Volume progress 100 must give the music stream its maximum, and brightness progress 255
        // must give a window brightness of 1.0.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        ((SeekBar) root.findViewById(R.id.seekBarVolume)).setProgress(100);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((SeekBar) root.findViewById(R.id.seekBarBright)).setProgress(255);
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // The feedback tap closes this popup and opens the feedback popup held in the private
        // feedbackPop field, which is read by reflection. Renaming that field breaks this test.
        root.findViewById(R.id.ll_feedback).performClick();
        assertFalse(pop.isShowing());
        // On a new install the feedback popup offers the app's own tags, and a submit reaches the server.
        java.lang.reflect.Field field = VideoDetailLandMorePop.class.getDeclaredField("feedbackPop");
        field.setAccessible(true);
        View feedback = ((VideoFeedbackPop) field.get(pop)).getContentView();
        row(feedback.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_tag_name).performClick();
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        String tag = activity.getString(R.string.feedback_tags).split(",")[0];
        // The submit finishes asynchronously, so waitFor polls until a feedback record contains
        // the chosen tag.
        waitFor(() -> records("feedback").toString().contains("\"tags\":\"" + tag + "\""));
        // Shown again because the feedback tap dismissed it. Skip then closes it and shows
        // skipPop.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        root.findViewById(R.id.ll_skip).performClick();
        assertFalse(pop.isShowing());
        assertTrue(pop.skipPop.isShowing());
    }

    @Test
    public void editPopsReportTheChoice() {
        // Collects the type each tap reports, in tap order.
        List<Integer> types = new ArrayList<>();
        EditMinePop mine = new EditMinePop(activity);
        mine.setItemClickListener(types::add);
        // Camera reports 2 and photo 1. Cancel only dismisses and reports nothing.
        mine.getContentView().findViewById(R.id.tv_camera).performClick();
        mine.getContentView().findViewById(R.id.tv_photo).performClick();
        mine.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        mine.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(mine.isShowing());
        // With the current value "女", tv_girl starts in color_42BD56. Cancel reports nothing and
        // secret reports 3.
        EditMineSexPop sex = new EditMineSexPop(activity, "女");
        TextView girl = sex.getContentView().findViewById(R.id.tv_girl);
        assertEquals(activity.getResources().getColor(R.color.color_42BD56), girl.getCurrentTextColor());
        sex.setItemClickListener(types::add);
        sex.getContentView().findViewById(R.id.tv_cancel).performClick();
        sex.getContentView().findViewById(R.id.tv_secret).performClick();
        assertEquals(Arrays.asList(2, 1, 3), types);
    }

    @Test
    public void appNoticePopOpensEachJumpType() {
        // Each row holds jump_type, jump_url and the expected activity. null means the URL opens
        // through ACTION_VIEW instead.
        String[][] jumps = {{"1", "12", VideoPlayDetailActivity.class.getName()},
                {"4", "5", VideoMoreListActivity.class.getName()},
                {"7", "9", SpecialDetailNewActivity.class.getName()},
                {"3", "http://127.0.0.1/notice", null}};
        for (String[] jump : jumps) {
            // is_allow_close of 0 hides the close button, which the first assertion checks.
            AdInfoDetailEntry e = GSON.fromJson("{\"title\":\"公告\",\"content\":\"内容\",\"btn_content\":\"去看看\",\"is_allow_close\":0,"
                    + "\"jump_type\":" + jump[0] + ",\"jump_url\":\"" + jump[1] + "\"}", AdInfoDetailEntry.class);
            ShowAppNoticePop pop = new ShowAppNoticePop(activity, e);
            assertEquals(View.GONE, pop.getContentView().findViewById(R.id.iv_feedback_close).getVisibility());
            assertEquals("去看看", ((TextView) pop.getContentView().findViewById(R.id.tv_submit)).getText().toString());
            pop.getContentView().findViewById(R.id.tv_submit).performClick();
            Intent intent = nextStarted();
            if (jump[2] == null) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(jump[1], intent.getDataString());
            } else {
                assertEquals(jump[2], intent.getComponent().getClassName());
                // jump_url becomes an int extra, under videoModuleId for type 4 and id for the
                // others.
                assertEquals(Integer.parseInt(jump[1]), intent.getIntExtra(jump[0].equals("4") ? "videoModuleId" : "id", 0));
            }
        }
    }

    @Test
    public void adDownloadPopReleasesItsAdsAndOpensShare() {
        List<String> released = new ArrayList<>();
        // Each ad object is an anonymous subclass that records its destroy call. The last argument
        // is null.
        ShowAdDownloadPop pop = new ShowAdDownloadPop(activity,
                new CsjAdListener() { public void destroy() { released.add("csj"); } },
                new GdtAdListener() { public void destroy() { released.add("gdt"); } },
                new MQRewardVideoLoader() { public void onDestroy() { released.add("mq"); } }, null);
        pop.getContentView().findViewById(R.id.tv_extension_share).performClick();
        assertEquals(ExtensionShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Closing destroys the three ads in this order and dismisses the popup.
        pop.getContentView().findViewById(R.id.iv_feedback_close).performClick();
        assertEquals(Arrays.asList("csj", "gdt", "mq"), released);
        assertFalse(pop.isShowing());
    }

    @Test
    public void oneVideoPopShowsTheTitleAndHandsItOn() {
        // vod_pic is empty and there is no actor field, so the actor line shows its default text.
        RecommandVideosEntity e = video("{\"id\":4,\"vod_name\":\"片名\",\"vod_pic\":\"\"}");
        ShowOneVideoPop pop = new ShowOneVideoPop(activity, e);
        View root = pop.getContentView();
        assertEquals("片名", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("主演：未知", ((TextView) root.findViewById(R.id.tv_actor)).getText().toString());
        List<RecommandVideosEntity> clicked = new ArrayList<>();
        pop.setClickListener(clicked::add);
        // Submit hands the same entity instance to the listener.
        root.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals(Arrays.asList(e), clicked);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        root.findViewById(R.id.iv_feedback_close).performClick();
        assertFalse(pop.isShowing());
        // Closing stores popup_close_time in app_config.
        assertTrue(activity.getSharedPreferences("app_config", Context.MODE_PRIVATE).contains("popup_close_time"));
    }
}
