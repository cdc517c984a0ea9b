/*
 * Two static transformers, each taking and returning a Single. Composed in the shown order, the
 * logging sits after observeOn, so the log call runs on the main thread.
 */
package com.od.rx;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers the view models compose their requests with, as method references:
 * {@code .compose(RxTransformers::applySchedulers).compose(RxTransformers::applyErrorHandling)}.
 */
public final class RxTransformers {

    private static final String TAG = "RxTransformers";

    private RxTransformers() {
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     */
    public static <T> Single<T> applySchedulers(Single<T> upstream) {
        // subscribeOn picks the request's thread wherever it sits in the chain. observeOn moves
        // only what follows it, so later operators and the subscriber run on the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs a failed request; the error itself still reaches the subscriber's onError.
     */
    public static <T> Single<T> applyErrorHandling(Single<T> upstream) {
        return upstream.doOnError(e -> Log.e(TAG, "request failed", e));
    }
}
