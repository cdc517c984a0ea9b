/*
 * Checks that RetryWithDelay, used with retryWhen, subscribes again to a failing Single after a
 * delay and gives up after the reload count set through AdRewardUtil. The computation scheduler is
 * replaced with a TestScheduler, so time moves only when the test advances it. calls counts every
 * subscription to the request.
 */
package com.ys.resemble.util;

import static org.junit.Assert.assertEquals;

import com.ys.resemble.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class RetryWithDelayTest {
    private final TestScheduler scheduler = new TestScheduler();
    private final AtomicInteger calls = new AtomicInteger();

    @Before
    public void setUp() {
        // Delays on the computation scheduler now wait for advanceTimeBy. RxJavaPlugins.reset in
        // tearDown restores the default for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // Allows two retries, so there are at most three subscriptions in total.
        AdRewardUtil.setReloadCount(2);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Fails the first {@code failures} subscriptions, then answers "detail". */
    private Single<String> request(int failures) {
        return Single.fromCallable(() -> {
            // Counts every subscription, retries included. The message carries the count, so the
            // third failure reads "fail 3".
            if (calls.incrementAndGet() <= failures) {
                throw new IOException("fail " + calls.get());
            }
            return "detail";
        });
    }

    @Test
    public void retriesAfterTheDelayUntilTheRequestSucceeds() {
        TestObserver<String> observer = request(1).retryWhen(new RetryWithDelay()).test();
        // The first attempt runs synchronously on subscribe; only the retry waits on the
        // scheduler.
        assertEquals(1, calls.get());
        observer.assertNoValues().assertNoErrors();

        // 999 ms is not enough. The retry fires at exactly 1000 ms.
        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertEquals(1, calls.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, calls.get());
        observer.assertResult("detail");
    }

    @Test
    public void passesTheLastErrorOnAfterReloadCountRetries() {
        TestObserver<String> observer = request(Integer.MAX_VALUE).retryWhen(new RetryWithDelay()).test();
        // Ten seconds covers both delayed retries. The first attempt plus two retries make three
        // calls, and only the third failure reaches the observer.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);

        assertEquals(3, calls.get());
        observer.assertNoValues();
        observer.assertError(e -> e instanceof IOException && "fail 3".equals(e.getMessage()));
    }
}
