/*
 * Walks the app's own chain of screens under Robolectric, starting from the launcher intent. For
 * each screen it builds the activity, lets it run with settle, prints the visible views with
 * texts, answers the choice popup if one shows, and then follows the next activity that the screen
 * started. settle drives the main looper and ends finished screens; texts walks the view tree
 * depth-first into one builder.
 */
package com.ys.resemble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyan.hyspdy.R;
import com.ys.resemble.exo.dkPlayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a user starts it: the application, then the manifest's launcher
 * activity. It follows each screen that the app itself opens and prints what the screen shows. The only user act is
 * the first sex choice, which the app asks for before its main screen. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop stops when a screen starts no further activity or after four screens, so a
        // chain that loops back cannot run forever.
        for (int screens = 0; intent != null && screens < 4; screens++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity screen = controller.get();
            // Eight seconds of settling give timers and network replies time to arrive before the
            // screen is read.
            settle(controller, 8);
            System.out.println("[" + screen.getClass().getSimpleName() + "] "
                    + texts(screen.getWindow().getDecorView(), new StringBuilder()));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // A popup counts only if it is showing and holds a tv_boy view; any other popup is
            // left alone.
            if (popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tv_boy) != null) {
                System.out.println("[" + screen.getClass().getSimpleName() + "] choice: "
                        + texts(popup.getContentView(), new StringBuilder()));
                popup.getContentView().findViewById(R.id.tv_boy).performClick();
                // One more second lets the click's effects, such as starting an activity, happen
                // before the next intent is read.
                settle(controller, 1);
            }
            // This is read after settling, so an activity started by a timer or by the popup click
            // is picked up.
            intent = shadowOf(screen).getNextStartedActivity();
            // A screen that finished itself was already destroyed inside settle, and pausing it
            // again would be an invalid lifecycle step.
            if (!screen.isDestroyed()) {
                controller.pause().stop();
            }
        }
    }

    /** Lets the main looper and the app's network threads run for a while; a finished screen is ended, as Android does. */
    private static void settle(ActivityController<? extends Activity> controller, int seconds) throws InterruptedException {
        // There are seconds times 20 steps of 50 ms of looper time each, so 8 gives 160 steps, or
        // eight seconds of the main looper's clock; each 10 ms sleep gives real time to background
        // threads.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The isDestroyed check makes sure a finishing screen is destroyed only once across
            // the iterations.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
            Thread.sleep(10);
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Text is printed only when non-empty, a RecyclerView reports just its item count, and a
        // VideoView reports its state and position; any ViewGroup is then descended into in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append(" list[").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items]");
        } else if (view instanceof VideoView) {
            out.append(" player(state ").append(((VideoView) view).getCurrentPlayState()).append(", ")
                    .append(((VideoView) view).getCurrentPosition()).append(" ms)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
