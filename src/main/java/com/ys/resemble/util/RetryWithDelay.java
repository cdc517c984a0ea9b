/*
 * Used with retryWhen: each upstream error either becomes a one-second timer, whose emission
 * resubscribes, or is re-emitted as the final error.
 */
package com.ys.resemble.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * 请求失败后延时重试，最多重试AdRewardUtil.getReloadCount()次，之后把错误交给订阅者
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private static final long RETRY_DELAY_MILLIS = 1000;//重试间隔，毫秒
    /**
     * Never reset, so one instance counts errors across every subscription it serves.
     */
    private int retryCount;

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            // The limit is read again on each error. With a limit of 2, errors 1 and 2 each wait a
            // second, and error 3 reaches the subscriber.
            if (++retryCount <= AdRewardUtil.getReloadCount()) {
                return Flowable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(throwable);
        });
    }
}
