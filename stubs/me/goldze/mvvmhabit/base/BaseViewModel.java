// Stand-in for the MVVM base library's view model (me.goldze.mvvmhabit.base.BaseViewModel), written from the app's
// callers. The screen (the app's BaseActivity, this library's BaseFragment) observes uiChange:
// 1 = show the loading dialog, 2 = hide it, 3 = close the screen.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModel<M> extends AndroidViewModel {
    public static final int SHOW_LOADING = 1;
    public static final int HIDE_LOADING = 2;
    public static final int FINISH = 3;

    protected M model;
    /**
     * In this stub a single event carries an int code for every UI request, whereas the library's
     * view model exposes a separate event for each kind of request.
     */
    public final SingleLiveEvent<Integer> uiChange = new SingleLiveEvent<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** Keeps a subscription; it is disposed when the view model is cleared. */
    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Shows the loading dialog on this view model's screen. */
    public void showDialog() {
        send(SHOW_LOADING);
    }

    /** Hides the loading dialog. */
    public void dismissDialog() {
        send(HIDE_LOADING);
    }

    /** Closes this view model's screen. */
    public void finish() {
        send(FINISH);
    }

    private void send(int request) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiChange.setValue(request);
        } else {
            uiChange.postValue(request);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
