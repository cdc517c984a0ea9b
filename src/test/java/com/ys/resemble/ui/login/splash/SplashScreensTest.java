/*
 * Drives the two splash screens and the sex-choice screen, advancing the main looper's virtual
 * clock with idle to cross each screen's timers. Each splash reads an ad entry and a flag from its
 * intent and reports ad events, which awaitAdStat waits for. On leaving, it opens either the main
 * screen or the sex choice, depending on AdRewardUtil's sex state. setUp sets that state to 1 and
 * some tests reset it to 0. The sex-choice screen writes the state, so a later splash goes
 * straight to the main screen.
 */
package com.ys.resemble.ui.login.splash;

import static com.ys.resemble.TestSupport.awaitAdStat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.huoyan.hyspdy.R;
import com.kc.openset.OSETFullVideo;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.ui.MainActivity;
import com.ys.resemble.ui.login.SelectorSexActivity;
import com.ys.resemble.util.AdRewardUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The two splash screens and the sex choice that decides where they lead. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void setUp() {
        // State 1 routes every splash exit to MainActivity; tests that set 0 expect
        // SelectorSexActivity instead.
        AdRewardUtil.setSexSelectedState(1);
    }

    static AdInfoDetailEntry entry(int adId, String sdkAdId) {
        // ad_source_id repeats adId, so the third and fourth awaitAdStat arguments match when the
        // ad works. An empty sdkAdId takes the error path, where the third argument is 0.
        return new Gson().fromJson("{\"ad_id\":" + adId + ",\"ad_type\":2,\"ad_source_id\":" + adId + ",\"sdk_ad_id\":\""
                + sdkAdId + "\"}", AdInfoDetailEntry.class);
    }

    private static Intent intent(Class<?> screen, AdInfoDetailEntry entry, boolean flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null entry leaves the extra out entirely, the case in which the screens open the next
        // screen without any ad.
        if (entry != null) {
            intent.putExtra("adInfoDetailEntry", entry);
        }
        return intent.putExtra("flag", flag);
    }

    private static void idle(long millis) {
        // Runs every main-thread task due within the given virtual time, so timers fire without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen opened next by the activity, or null. */
    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void splashShowsCountsReportsAndLeavesAfterClose() {
        // Permissions granted up front let the ad load at once instead of waiting for a permission
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The shown count is read under key 100 before and after, so the check holds whatever
        // earlier tests stored there.
        int shown = AdNumShowDao.getInstance().getNum(100);
        SplashADSetActivity splash = Robolectric.buildActivity(SplashADSetActivity.class,
                intent(SplashADSetActivity.class, entry(101, "SPLASH_1"), false)).setup().get();
        idle(0);
        FrameLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertEquals(shown + 1, AdNumShowDao.getInstance().getNum(100));
        // The first argument is 2 here after the show, 3 after a tap and 1 on error; the
        // full-screen ad also sends 4 and 5. The second argument is 1 for this screen and 11 for
        // the full-screen one.
        awaitAdStat(2, 1, 101, 101);
        // shown, so the 4.5 s timeout stays; the placeholder's own time (5 s) closes it
        idle(4600);
        // At 4600 ms, past the 4.5 s mark, nothing has opened; the next idle brings the total to
        // 5100 ms.
        assertNull(next(splash));
        idle(500);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // a tap reports the click; the close button leaves, here to the sex choice
        AdRewardUtil.setSexSelectedState(0);
        SplashADSetActivity second = Robolectric.buildActivity(SplashADSetActivity.class,
                intent(SplashADSetActivity.class, entry(102, "SPLASH_2"), false)).setup().get();
        idle(0);
        // The container's only child is the ad view; its child at index 1 is the close button
        // tapped below.
        ViewGroup ad = (ViewGroup) ((ViewGroup) second.findViewById(R.id.splash_container)).getChildAt(0);
        ad.performClick();
        awaitAdStat(3, 1, 102, 102);
        ad.getChildAt(1).performClick();
        assertEquals(SelectorSexActivity.class.getName(), next(second));
    }

    @Test
    public void splashOnErrorLeavesAtOnceAndFlagFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity error = Robolectric.buildActivity(SplashADSetActivity.class,
                intent(SplashADSetActivity.class, entry(103, ""), false)).setup().get();
        // One idle runs the failed request's callback, and the exit follows without waiting for
        // any timer.
        idle(0);
        assertEquals(MainActivity.class.getName(), next(error));
        awaitAdStat(1, 1, 0, 103);

        Activity flagged = Robolectric.buildActivity(SplashADSetActivity.class,
                intent(SplashADSetActivity.class, null, true)).setup().get();
        assertTrue(flagged.isFinishing());
        assertNull(next(flagged));
    }

    /** Without the permissions the ad waits for the permission answer, and the timer leaves after 4.5 s. */
    @Test
    public void splashLeavesAfterTimeoutWithoutShow() {
        // No grantPermissions here, and Robolectric gives each test a fresh application, so grants
        // from other tests do not carry over.
        Activity splash = Robolectric.buildActivity(SplashADSetActivity.class,
                intent(SplashADSetActivity.class, entry(104, "SPLASH_4"), false)).setup().get();
        // At 4499 ms the screen is still alive; one more millisecond reaches the 4.5 s timer
        // exactly.
        idle(4499);
        assertFalse(splash.isFinishing());
        idle(1);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void fullSplashPlaysVideoReportsAndLeavesAfterClose() {
        Activity full = Robolectric.buildActivity(SplashADSetFullActivity.class,
                intent(SplashADSetFullActivity.class, entry(111, "FULL_1"), false)).setup().get();
        idle(0);
        // Events come in the order 4, 2 on loading and showing, 3 on a tap, and 5 on dismissal;
        // only after 5 does the screen leave.
        awaitAdStat(4, 11, 111, 111);
        awaitAdStat(2, 11, 111, 111);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        awaitAdStat(3, 11, 111, 111);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        awaitAdStat(5, 11, 111, 111);
        assertEquals(MainActivity.class.getName(), next(full));

        Activity noEntry = Robolectric.buildActivity(SplashADSetFullActivity.class,
                intent(SplashADSetFullActivity.class, null, false)).setup().get();
        // Without an entry, the full-screen splash opens the main screen during setup, with no
        // idle needed.
        assertEquals(MainActivity.class.getName(), next(noEntry));

        AdRewardUtil.setSexSelectedState(0);
        Activity error = Robolectric.buildActivity(SplashADSetFullActivity.class,
                intent(SplashADSetFullActivity.class, entry(112, ""), false)).setup().get();
        idle(0);
        assertEquals(SelectorSexActivity.class.getName(), next(error));
        awaitAdStat(1, 11, 0, 112);
    }

    /** A video SDK that never answers (its request dropped right after onCreate): the screen leaves after 6 s. */
    @Test
    public void fullSplashLeavesAfterTimeoutWithoutAnswer() {
        // Registered on this test's fresh application, so it fires for the splash created below,
        // and the destroy discards the request that screen just made.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle bundle) {
                OSETFullVideo.getInstance().destroy();
            }
        });
        Activity full = Robolectric.buildActivity(SplashADSetFullActivity.class,
                intent(SplashADSetFullActivity.class, entry(113, "FULL_3"), false)).setup().get();
        // 5999 ms keeps the screen open; the next millisecond reaches its 6 s timer.
        idle(5999);
        assertNull(next(full));
        idle(1);
        assertEquals(MainActivity.class.getName(), next(full));
    }

    /**
     * Implements every abstract callback as a no-op, so the anonymous subclass overrides only
     * onActivityPostCreated, a default method of the interface.
     */
    private static class EmptyCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }

    @Test
    public void sexChoiceOpensMainAndNextSplashGoesStraightThere() {
        AdRewardUtil.setSexSelectedState(0);
        Activity selector = Robolectric.buildActivity(SelectorSexActivity.class).setup().get();
        idle(0);
        // Looked up after idle(0) has run the main thread's pending tasks.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Tapping tv_girl opens MainActivity and sets the sex state to 1, which the splash below
        // reads.
        pop.getContentView().findViewById(R.id.tv_girl).performClick();
        assertEquals(MainActivity.class.getName(), next(selector));
        assertTrue(selector.isFinishing());
        assertEquals(1, AdRewardUtil.getSexSelectedState());

        Activity splash = Robolectric.buildActivity(SplashADSetActivity.class,
                intent(SplashADSetActivity.class, null, false)).setup().get();
        // With state 1 and no entry, the splash leaves for MainActivity during setup.
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
