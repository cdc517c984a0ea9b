/*
 * Exercises the app's ad helper classes under Robolectric: feed, reward-video and interstitial
 * ads, plus AdUtils.showAd. Each helper is driven by taps on the views it adds to a container or
 * dialog, and its callbacks append to the shared events list so their order can be checked. The
 * interstitial checks read show counts from AdNumShowDao before and after a load, then wait for
 * statistic records through awaitAdStat. Release is checked by showing again afterwards and
 * confirming that the old callback gets nothing more.
 */
package com.ys.resemble.util.adset;

import static com.ys.resemble.TestSupport.awaitAdStat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.entity.AdInfoEntry;
import com.ys.resemble.util.AdUtils;
import com.ys.resemble.util.adcsj.MyFeedAdCallback;
import com.ys.resemble.util.adcsj.RewardCommonAdVideoCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's ad helpers over the SDK stand-ins: forwarding, reporting, show counts, release. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /**
     * Filled in callback order and compared as a whole list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds an entry through Gson, so its fields are set the way the JSON keys set them. ad_id
     * and ad_source_id share one number, so awaitAdStat can match both with the same value.
     */
    private static AdInfoDetailEntry entry(int adId, String sdkAdId) {
        return new Gson().fromJson("{\"ad_id\":" + adId + ",\"ad_type\":3,\"ad_source_id\":" + adId
                + ",\"sdk_ad_id\":\"" + sdkAdId + "\"}", AdInfoDetailEntry.class);
    }

    /**
     * Runs the main-looper tasks due within the given time. idle(0) runs only the tasks already
     * due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The placeholder inside the latest dialog. */
    private static ViewGroup dialogAd() {
        // Expects the dialog's content view to hold the ad placeholder as its first child.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void feedAdForwardsEventsUntilReleased() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ADSetFeedAd feed = new ADSetFeedAd(activity, activity, true);
        feed.setCallback(new MyFeedAdCallback() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onADClick() { events.add("click"); }
            public void onADClose() { events.add("close"); }
            public void onAdLoadedFail(int code) { events.add("fail" + code); }
            public void onAdShow() { events.add("show"); }
        });
        // The first show adds one ad view. A tap on the view reports click, and a tap on its child
        // 1 reports close.
        feed.show(container, entry(301, "FEED_1"));
        idle(0);
        assertEquals(1, container.getChildCount());
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.performClick();
        ad.getChildAt(1).performClick();
        // An empty sdk_ad_id makes the load fail with code 0, which arrives as "fail0".
        feed.show(container, entry(302, ""));
        idle(0);
        assertEquals(List.of("loaded", "show", "click", "close", "fail0"), events);

        // release empties the container. After it, the old callback gets nothing: the later tap
        // leaves the count at five.
        feed.release();
        assertEquals(0, container.getChildCount());
        feed.show(container, entry(303, "FEED_3"));
        idle(0);
        // Only the new ad: the one shown before is not added again.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(5, events.size());
    }

    @Test
    public void rewardVideoForwardsEventsUntilReleased() {
        RewardCommonAdVideoCallBack callBack = new RewardCommonAdVideoCallBack() {
            public void onError(int code) { events.add("error" + code); }
            public void onRewardClick() { events.add("click"); }
            public void onRewardVideoCached() { events.add("cached"); }
            public void onRewardedAdClosed() { events.add("closed"); }
            public void onRewardedAdShow() { events.add("show"); }
            public void onRewardVerify() { events.add("reward"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onSkippedVideo() { events.add("skipped"); }
        };
        ADSetRewardCacheVideoAd reward = new ADSetRewardCacheVideoAd(activity, "REWARD_1");
        reward.setCallback(callBack);
        reward.show();
        idle(0);
        // Tapping the placeholder reports a click. Five seconds of looper time then brings
        // complete, reward and closed, in that order.
        dialogAd().performClick();
        idle(5000);
        assertEquals(List.of("cached", "show", "click", "complete", "reward", "closed"), events);

        // After release, a full show, tap and wait adds no events, so the count stays at six.
        reward.release();
        reward.show();
        idle(0);
        dialogAd().performClick();
        idle(5000);
        assertEquals(6, events.size());
    }

    @Test
    public void interstitialsCountShowsUnderTheirKeysAndReport() {
        // Pairs of ad position and the AdNumShowDao key that counts its shows. The keys do not
        // follow from the positions by one formula, so each pair is listed.
        int[][] positionKeys = {{9, 107}, {18, 153}, {17, 163}, {16, 173}, {15, 183}, {20, 203}, {22, 223}};
        for (int[] pk : positionKeys) {
            // Read before loading, because the counts carry over between loads and tests.
            int before = AdNumShowDao.getInstance().getNum(pk[1]);
            new InterstitialADSetAd(activity, false, pk[0]).load(entry(400 + pk[0], "INSERT_" + pk[0]));
            idle(0);
            assertEquals("position " + pk[0], before + 1, AdNumShowDao.getInstance().getNum(pk[1]));
            // Dismisses this dialog before the next position, so dialogAd finds the new one.
            dialogAd().getChildAt(1).performClick();
            idle(0);
        }
        // Waits for the records of the first and last positions, each matched by its entry's ad
        // id.
        awaitAdStat(2, 9, 409, 409);
        awaitAdStat(5, 22, 422, 422);

        // resetAppFlag clears the app's interstitial flag on show; a tap is reported as a click
        AppApplication.interstitialFlag = true;
        new InterstitialADSetAd(activity, true, 20).load(entry(430, "INSERT_30"));
        idle(0);
        assertFalse(AppApplication.interstitialFlag);
        dialogAd().performClick();
        awaitAdStat(3, 20, 430, 430);

        // the player's interstitial counts every position under 193
        int paused = AdNumShowDao.getInstance().getNum(193);
        new InterstitialPlayADSetAd(activity, 21).load(entry(421, "PAUSE_21"));
        idle(0);
        assertEquals(paused + 1, AdNumShowDao.getInstance().getNum(193));
        awaitAdStat(2, 21, 421, 421);
        // After five more seconds of looper time, a further record arrives for the same ad.
        idle(5000);
        awaitAdStat(5, 21, 421, 421);
    }

    /** The in-screen ad of a list shows as an interstitial of the position that list belongs to. */
    @Test
    public void showAdUsesThePositionOfItsList() {
        // Saved so it can be restored at the end, because showAd reads the global
        // AppApplication.adInfo.
        AdInfoEntry loaded = AppApplication.adInfo;
        AppApplication.adInfo = new Gson().fromJson("{\"ad_position_20\":[{\"ad_id\":520,\"ad_source_id\":520,"
                + "\"sdk_ad_id\":\"S20\"}],\"ad_position_22\":[{\"ad_id\":522,\"ad_source_id\":522,"
                + "\"sdk_ad_id\":\"S22\"}]}", AdInfoEntry.class);
        int before = AdNumShowDao.getInstance().getNum(223);
        // The position 22 list counts under key 223, the same key the interstitial of position 22
        // uses above.
        AdUtils.showAd(activity, AppApplication.adInfo.getAd_position_22(), false);
        idle(0);
        assertEquals(before + 1, AdNumShowDao.getInstance().getNum(223));
        awaitAdStat(2, 22, 522, 522);
        AppApplication.adInfo = loaded;
    }
}
