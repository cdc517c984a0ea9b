/*
 * Robolectric tests for ViewBindingAdapters: the visibility toggle, click commands with and
 * without throttling, long clicks that pass the view, and link movement on text. Every click is
 * counted through the AtomicInteger that the shared command increments. The throttling test swaps
 * RxJava's computation scheduler for a virtual clock, and the @After method restores it.
 */
package com.od.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingAdaptersTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a new view and a zero count.
     */
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final AtomicInteger runs = new AtomicInteger();
    private final BindingCommand<View> command = new BindingCommand<>(runs::incrementAndGet);

    @After
    public void resetRx() {
        // Removes the TestScheduler hook, so later tests run on the real computation scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void isVisibleSwitchesBetweenVisibleAndGone() {
        // false gives GONE, not INVISIBLE.
        ViewBindingAdapters.setVisible(view, false);
        assertEquals(View.GONE, view.getVisibility());
        ViewBindingAdapters.setVisible(view, true);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void clickRunsTheCommandOnEveryClickWithTheFlag() {
        // With true, there is no throttling, and both clicks run the command.
        ViewBindingAdapters.setOnClickCommand(view, command, true);
        view.performClick();
        view.performClick();
        assertEquals(2, runs.get());
    }

    @Test
    public void withoutTheFlagOneClickGoesThroughPer200Ms() {
        TestScheduler clock = new TestScheduler();
        // Installed before the binding is made, so its timing uses this manually advanced clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Every generated binding passes false.
        ViewBindingAdapters.setOnClickCommand(view, command, false);

        view.performClick();
        view.performClick();
        clock.advanceTimeBy(199, TimeUnit.MILLISECONDS);
        view.performClick();
        // The click at 0 runs. The second click at 0 and the one at 199ms fall inside the 200ms
        // window and are dropped.
        assertEquals(1, runs.get());

        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        // At exactly 200ms the window has ended, so this click runs.
        view.performClick();
        assertEquals(2, runs.get());
    }

    @Test
    public void longClickPassesTheView() {
        View[] passed = new View[1];
        ViewBindingAdapters.setOnLongClickCommand(view, new BindingCommand<View>(runs::incrementAndGet) {
            @Override
            public void execute(View parameter) {
                passed[0] = parameter;
                super.execute(parameter);
            }
        });
        // true means the listener reported the long click as consumed.
        assertTrue(view.performLongClick());
        assertSame(view, passed[0]);
        assertEquals(1, runs.get());
    }

    @Test
    public void textMovementSetsLinkMovementOnlyForTrue() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        ViewBindingAdapters.setTextMovement(text, false);
        // On a fresh TextView, false leaves no movement method.
        assertNull(text.getMovementMethod());
        ScrollingMovementMethod scrolling = new ScrollingMovementMethod();
        text.setMovementMethod(scrolling);
        ViewBindingAdapters.setTextMovement(text, false);
        // false leaves an existing movement method untouched rather than clearing it.
        assertSame(scrolling, text.getMovementMethod());
        ViewBindingAdapters.setTextMovement(text, true);
        // Only true installs link movement, replacing the scrolling method.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }
}
