/*
 * Runs one delayed callback on the main thread and keeps its Disposable so that cancel can stop
 * it.
 */
package com.ys.resemble.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 延时执行，回调在主线程
 */
public class RxTimer {
    /**
     * Only the latest timer is held; calling timer again replaces the reference without disposing
     * the earlier one.
     */
    private Disposable disposable;

    public interface RxAction {
        void action(long number);
    }

    /**
     * milliseconds毫秒后执行next
     */
    public void timer(long milliseconds, final RxAction next) {
        // Observable.timer waits on the computation scheduler and emits 0 once; observeOn moves
        // the callback to the main thread.
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    // A null action is allowed; the timer still runs and does nothing.
                    if (next != null) {
                        next.action(number);
                    }
                });
    }

    /**
     * 取消计时
     */
    public void cancel() {
        // Does nothing before timer is called or after the timer has already been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
