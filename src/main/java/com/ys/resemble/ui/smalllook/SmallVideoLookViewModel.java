/*
 * Pages a short-video list from the repository and reports each outcome through observable flags
 * and one-shot events that a view reacts to. The refresh command checks the network, resets to
 * page 1 and fires refreshEvent, and the observing view then calls loadSmallVideos. That method
 * requests page pageIndex and clears the caller's list on a successful refresh, but it does not
 * add entries itself; it hands them out through videoListEvent. pageIndex holds the next page to
 * ask for and is shared by every load.
 */
package com.ys.resemble.ui.smalllook;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.od.rx.RxTransformers;
import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.util.DeviceInfoUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SmallVideoLookViewModel extends BaseViewModel<AppRepository> {
    /**
     * Next page to request; a successful load moves it one past the page just received, so after
     * pages 1 and 2 it holds 3.
     */
    public int pageIndex = 1;

    public ObservableField<Boolean> showNoMore = new ObservableField<>(false);

    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    public ObservableField<Boolean> showLoading = new ObservableField<>(true);

    public SingleLiveEvent<Void> refreshFinishEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ShortVideoListEntry>> videoListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    /**
     * Handle of the request in flight; a new load disposes it first so the older request's
     * callbacks stop arriving.
     */
    public Disposable subscription;

    /**
     * 刷新命令
     */
    public BindingCommand refreshCommand = new BindingCommand(this::checkNetworkAndRefresh);

    public SmallVideoLookViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    /**
     * When offline it only shows a toast. Taps that isFastClick treats as too fast are dropped;
     * otherwise the empty view is hidden, loading is shown, pageIndex is reset to 1 and
     * refreshEvent fires so the view starts the actual load.
     */
    private void checkNetworkAndRefresh() {
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        if (!DeviceInfoUtil.isFastClick()) {
            showEmpty.set(false);
            showLoading.set(true);
            pageIndex = 1;
            refreshEvent.call();
        }
    }

    /**
     * videoListEntryList is the list the view displays; this method only clears it on a successful
     * refresh and reads its size on failure, while new entries reach it through videoListEvent
     * observers.
     */
    public void loadSmallVideos(final boolean isRefresh, List<ShortVideoListEntry> videoListEntryList) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // A failure while videos are shown puts pageIndex back, so the next load-more does not ask
        // for page 1 again after a failed refresh.
        final int previousPage = pageIndex;
        // A refresh asks for page 1 whatever page was reached before.
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pn", pageIndex);
        model.getSmallVideoList(map)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<List<ShortVideoListEntry>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ShortVideoListEntry>> response) {
                        if (response.isOk()) {
                            if (isRefresh) {
                                // The list is cleared only after the new page has arrived, so a
                                // failed refresh keeps the old videos on screen.
                                videoListEntryList.clear();
                                refreshFinishEvent.call();
                            }
                            pageIndex++;
                            if (response.getResult() == null || response.getResult().size() <= 0) {
                                // pageIndex 2 here means page 1 came back empty, so the list has
                                // nothing at all and the no-more state is shown rather than the
                                // empty view.
                                if (pageIndex == 2) {
                                    showLoading.set(false);
                                    showEmpty.set(false);
                                    showNoMore.set(true);
                                }
                                // An empty page ends load-more, e.g. an empty page 4 moves
                                // pageIndex to 5 and fires noMoreDataEvent.
                                if (pageIndex >= 2) {
                                    noMoreDataEvent.call();
                                }
                            } else {
                                showEmpty.set(false);
                                showNoMore.set(false);
                                showLoading.set(false);
                                videoListEvent.setValue(response.getResult());
                            }
                            // Only OK responses reach here.
                            loadFinishEvent.call();
                        } else {
                            // A refused answer fails like a request error.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // pageIndex is 1 here after a failed refresh or before anything has
                        // loaded, so the pull-to-refresh header is closed.
                        if (pageIndex == 1) {
                            refreshFinishEvent.call();
                        }
                        if (pageIndex == 1 && videoListEntryList.size() == 0) {
                            showLoading.set(false);
                            showNoMore.set(false);
                            showEmpty.set(true);
                        } else {
                            // With videos still listed, the failure only closes the footer and
                            // shows a toast. pageIndex returns to its value before the call, e.g.
                            // 3 after a failed refresh started from page 3, and a failed load-more
                            // leaves it unchanged.
                            loadFinishEvent.call();
                            ToastUtils.showShort("网络不可用，请检查网络");
                            pageIndex = previousPage;
                        }
                    }
                });
    }

}
