/*
 * Drives the episode player screen for single titles whose data the test API serves, opening it by
 * id and reading its private fields by reflection. The screen's view model loads the title's
 * detail, then plays episodes in a list whose holders carry their episode index. Leaving the
 * screen reports stay time and saves the episode to the watch history, and the next visit resumes
 * from it. Other tests cover the episode popup before any load, the slide and SMS checks that gate
 * a title, and renewing an expired play URL through the config.
 */
package com.ys.resemble.ui.smallvideo;

import static com.ys.resemble.TestSupport.records;
import static com.ys.resemble.TestSupport.row;
import static com.ys.resemble.TestSupport.smsCode;
import static com.ys.resemble.TestSupport.viewModel;
import static com.ys.resemble.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.app.BaseActivity;
import com.ys.resemble.data.local.VideoLookHistoryDao;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.event.CollectionSelectEvent;
import com.ys.resemble.exo.ExoVideoViewTest;
import com.ys.resemble.exo.dkPlayer.player.VideoView;
import com.ys.resemble.ui.smallvideo.adapter.ShortVideoListAdapter;
import com.ys.resemble.util.AdRewardUtil;
import com.ys.resemble.widgets.dialog.CollectionListPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/** Titles are those of the API stand-in's data file: 101 plain, 102 needs a check, 103 blocked, 104 ck lives 1 s.
 *  The screen is instrumented so that its System.currentTimeMillis() reads Robolectric's clock (starts near 0). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ys.resemble.ui.smallvideo.SmallVideoListActivity")
public class SmallVideoListActivityTest {

    @Before
    public void setUp() {
        // Registers AVC video and AAC audio decoders under test names so the player finds a
        // decoder for each track.
        ExoVideoViewTest.addDecoder("test.decoder.avc", MediaFormat.MIMETYPE_VIDEO_AVC);
        ExoVideoViewTest.addDecoder("test.decoder.aac", MediaFormat.MIMETYPE_AUDIO_AAC);
    }

    private static ActivityController<SmallVideoListActivity> open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoListActivity.class).putExtra("id", id);
        // setup() creates, starts and resumes the screen, so the id extra is read and the load
        // begun before open returns.
        return Robolectric.buildActivity(SmallVideoListActivity.class, intent).setup();
    }

    private static ShortVideoListAdapter.VideoHolder holder(SmallVideoListActivity a) {
        // Only the first laid-out row is read; after an episode switch, that row's holder carries
        // the new position.
        return (ShortVideoListAdapter.VideoHolder) ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0).getTag();
    }

    @Test
    public void loadsPlaysReportsStayTimeSavesHistoryAndSwitchesEpisode() throws Exception {
        ActivityController<SmallVideoListActivity> controller = open(101);
        SmallVideoListActivity activity = controller.get();
        SmallVideoListNewViewModel vm = viewModel(activity, BaseActivity.class);
        // The detail loads asynchronously, and vodName and episodeText are set from it.
        waitFor(() -> "山海之间".equals(vm.vodName.get()));
        assertEquals("更新至3集", vm.episodeText.get());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The test clock starts near 0, far from the server's time: the time-change dialog (not the ad's) comes first.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && field(activity, "timeChangeDialog") != null);
        Dialog timeDialog = (Dialog) field(activity, "timeChangeDialog");
        assertTrue(timeDialog.isShowing());
        // Confirming closes the dialog, after which the screen goes on to play.
        timeDialog.findViewById(R.id.tv_time_sure).performClick();
        assertFalse(timeDialog.isShowing());
        waitFor(() -> holder(activity).videoContainer.getChildCount() > 0 && playing(activity));

        // The stay time is reported once the screen has been shown for 10 s and playback has moved.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        controller.pause().stop();
        waitFor(() -> records("stay_time").toString().contains("\"vod_id\":\"101\""));
        // The history stores the episode 1-based: the first episode, index 0, is saved as 1.
        assertEquals(1, VideoLookHistoryDao.getInstance().queryItemHistory(101).get(0).getCollection());

        // The episode list: a tap posts the episode's index in the player's list.
        List<CollectionSelectEvent> events = new ArrayList<>();
        // Subscribed before the tap so the posted event is captured, and disposed right after so
        // later posts do not add to events.
        Disposable d = me.goldze.mvvmhabit.bus.RxBus.getDefault().toObservable(CollectionSelectEvent.class).subscribe(events::add);
        controller.resume();
        // backEvent opens the episode popup; idling the looper lets it show.
        vm.backEvent.call();
        shadowOf(Looper.getMainLooper()).idle();
        CollectionListPopup popup = (CollectionListPopup) field(activity, "collectionPopup");
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_collection_list);
        // An episode with no title_desc shows its title.
        assertEquals("第1集    |    初见", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping index 2 posts one event with position and current both 2, closes the popup and
        // switches playback to that episode.
        row(rows, 2).findViewById(R.id.rl_click).performClick();
        d.dispose();
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).position);
        assertEquals(2, events.get(0).current);
        assertFalse(popup.isShowing());
        waitFor(() -> holder(activity).position == 2 && playing(activity));
        controller.pause().stop().destroy();
        // Index 2 is saved as 3 when the screen is destroyed.
        assertEquals(3, VideoLookHistoryDao.getInstance().queryItemHistory(101).get(0).getCollection());

        // The next visit of the title starts at the saved episode.
        SmallVideoListActivity again = open(101).get();
        RecyclerView pages = again.findViewById(R.id.rv_list);
        waitFor(() -> pages.getChildCount() > 0 && holder(again).videoContainer.getChildCount() > 0);
        // The saved 3 is read back as index 2, so the new screen opens on that episode.
        assertEquals(2, holder(again).position);
    }

    @Test
    public void episodeListAndARefusedEpisodeBeforeTheTitleHasLoaded() throws Exception {
        // Id 999 is unknown to the test API, so no detail ever arrives.
        SmallVideoListActivity activity = open(999).get();
        SmallVideoListNewViewModel vm = viewModel(activity, BaseActivity.class);
        vm.backEvent.call();
        CollectionListPopup popup = (CollectionListPopup) field(activity, "collectionPopup");
        assertTrue(popup.isShowing());
        // The popup opens before any detail exists and shows an empty title.
        assertEquals("", ((TextView) popup.getContentView().findViewById(R.id.tv_collection_title)).getText().toString());

        // The stand-in refuses an episode of an unknown title: the failure reaches the screen, which has no page
        // yet and takes it without an error thrown out of the request's observer.
        List<Throwable> thrown = new ArrayList<>();
        // RxJava hands errors that no observer takes to this handler, so an empty list proves none
        // escaped.
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            vm.requestVideoCollection("", "", "", "", "", "", "", 999, 1, 2, false);
            waitFor(() -> vm.collectionEvent.getValue() != null);
            // The refused request still reaches collectionEvent, carrying a null video.
            assertNull(vm.collectionEvent.getValue().video);
            assertEquals(List.of(), thrown);
        } finally {
            // Resetting in finally restores the default handler even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    private static boolean playing(SmallVideoListActivity a) throws Exception {
        // A position past 0 means playback has actually moved.
        return ((VideoView) field(a, "videoView")).getCurrentPosition() > 0;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared on
        // that class, not on a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void checkPageRetriesWithTheSlideResultAndBlockedPassesWithTheSentSmsCode() throws Exception {
        SmallVideoListActivity check = open(102).get();
        SmallVideoListNewViewModel vm = viewModel(check, BaseActivity.class);
        waitFor(() -> Boolean.TRUE.equals(vm.showCheckPage.get()));
        WebView web = check.findViewById(R.id.wb_verify);
        // The check page loads the slide-verification URL for the title's id.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/verify/slide?vod_id=102"));
        // The page's thread hands on a payload that is no slide result: the page reloads, on the UI thread.
        int reloads = shadowOf(web).getReloadInvocations();
        // Called off the UI thread, the bridge posts the reload to the main looper, so the count
        // stays unchanged until the looper idles.
        Thread page = new Thread(() -> check.new SlideVerifyBridge().getSlideVerifyData("not json"));
        page.start();
        page.join();
        assertEquals(reloads, shadowOf(web).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
        // A payload with session_id, sig and nc_token retries the request, and the detail loads.
        check.new SlideVerifyBridge().getSlideVerifyData("{\"session_id\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"n1\"}");
        waitFor(() -> "长夜将明".equals(vm.vodName.get()));
        assertFalse((Boolean) vm.showCheckPage.get());

        SmallVideoListActivity blocked = open(103).get();
        SmallVideoListNewViewModel bvm = viewModel(blocked, BaseActivity.class);
        waitFor(() -> Boolean.TRUE.equals(bvm.showBlocked.get()));
        EditText phone = blocked.findViewById(R.id.et_phone);
        EditText code = blocked.findViewById(R.id.et_verify_code);
        // Validation runs in this order: empty phone, then the format of a 5-digit phone, then
        // empty code, each with its own toast.
        blocked.findViewById(R.id.bt_verify_submit).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        blocked.findViewById(R.id.tv_verify_getcode).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        blocked.findViewById(R.id.bt_verify_submit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        blocked.findViewById(R.id.tv_verify_getcode).performClick();
        // Requesting the code disables the button at once, before the send toast arrives.
        assertFalse(blocked.findViewById(R.id.tv_verify_getcode).isEnabled());
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // smsCode returns the code the test API issued for this phone.
        code.setText(smsCode("13800138000"));
        blocked.findViewById(R.id.bt_verify_submit).performClick();
        // The retried request carries the phone and the code the stand-in sent: the detail now loads.
        waitFor(() -> "未映之城".equals(bvm.vodName.get()));
        assertFalse((Boolean) bvm.showBlocked.get());
    }

    @Test
    public void expiredUrlIsRenewedThroughTheConfigAndPlaybackRestarts() throws Exception {
        // Moves Robolectric's clock, which this screen reads, to the real current time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        SmallVideoListActivity activity = open(104).get();
        // Once the 1 s ck of the first-play report (reason 2) has expired, playing the page again meets a 403.
        waitFor(() -> ((VideoView) field(activity, "videoView")).getCurrentPlayState() != VideoView.STATE_IDLE);
        String url = ((List<VideoBean>) field(activity, "playList")).get(0).getVod_url();
        // Polls the URL directly until the server refuses it, so the ck has expired before the
        // screen plays again.
        waitFor(() -> ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 403);
        // Playing index 0 again on the same holder meets the 403 and sets urlExpired.
        activity.playVideoInHolder(holder(activity), 0);
        waitFor(() -> activity.urlExpired);
        // The error button renews the URL through the config, and urlExpired clears once playback
        // restarts.
        holder(activity).tikTokView.errorButton.performClick();
        waitFor(() -> !activity.urlExpired);
        assertEquals(3, AdRewardUtil.getReloadCount());
        // The renewed ck is stored in the update_config preferences.
        assertEquals("udp://127.0.0.1:7070", RuntimeEnvironment.getApplication()
                .getSharedPreferences("update_config", Context.MODE_PRIVATE).getString("ck", null));
    }
}
