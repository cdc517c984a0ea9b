/*
 * Pages the short videos tied to one vod id for the full-screen player and reports results through
 * observable flags and one-shot events. The activity's refresh and load-more call loadVodVideos
 * with the activity's own list. refreshCommand checks the network and fires refreshEvent, and the
 * activity answers with a page-1 load. pageIndex is the next page to ask for; it can be set from
 * outside before the first load and is shared by refresh, load-more and error handling.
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
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class VideoPlaySmallLookViewModel extends BaseViewModel<AppRepository> {
    public int pageIndex = 1;
    public ObservableField<Boolean> showNoMore = new ObservableField<>(false);
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    /**
     * 是否显示加载中
     */
    public ObservableField<Boolean> showLoading = new ObservableField<>(false);
    public SingleLiveEvent<Void> refreshFinishEvent = new SingleLiveEvent<>();

    //加载更多数据结束
    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ShortVideoListEntry>> videoListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    /**
     * Runs loadNextPage, which calls the base class finish() and requests no page.
     */
    public BindingCommand loadMoreCommand = new BindingCommand(this::loadNextPage);
    /**
     * 刷新命令
     */
    public BindingCommand refreshCommand = new BindingCommand(this::checkNetworkAndRefresh);
    public Disposable subscription;

    public VideoPlaySmallLookViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    private void loadNextPage() {
        finish();
    }

    /**
     * When offline only a toast appears. A tap that passes the fast-click check hides the empty
     * view, shows loading, resets pageIndex to 1 and fires refreshEvent, which the player screen
     * answers with a page-1 load.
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
     * Sends vod_id and pn. The list passed in is only cleared on a successful refresh and read on
     * failure; the entries themselves arrive through videoListEvent.
     */
    public void loadVodVideos(int vodId, final boolean isRefresh, List<ShortVideoListEntry> videoListEntryList) {
        // The earlier request is disposed first so its callbacks stop, and a page it fetched
        // cannot be appended after a refresh has cleared the list.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // A failure while videos are shown puts pageIndex back, so the next load-more does not ask
        // for page 1 again after a failed refresh.
        final int previousPage = pageIndex;
        if (isRefresh) {
            pageIndex = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("vod_id", vodId);
        map.put("pn", pageIndex);
        model.getVodSmallVideoList(map).compose(RxTransformers::applySchedulers)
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
                                // The old list is dropped only once page 1 has arrived, so a
                                // failed refresh leaves it shown.
                                videoListEntryList.clear();
                                refreshFinishEvent.call();
                            }
                            // After this, pageIndex names the next page, e.g. receiving page 2
                            // leaves it at 3.
                            pageIndex++;
                            if (response.getResult() == null || response.getResult().size() <= 0) {
                                // 2 here means page 1 had no videos, so the no-more state replaces
                                // loading.
                                if (pageIndex == 2) {
                                    showLoading.set(false);
                                    showEmpty.set(false);
                                    showNoMore.set(true);
                                }
                                // If pageIndex started at 0, an empty page 0 moves it to 1 and no
                                // no-more event fires; from page 1 on, an empty page fires it.
                                if (pageIndex >= 2) {
                                    noMoreDataEvent.call();
                                }
                            } else {
                                showEmpty.set(false);
                                showNoMore.set(false);
                                showLoading.set(false);
                                videoListEvent.setValue(response.getResult());
                                // A page with fewer than 10 entries is taken as the last, e.g. 7
                                // new videos are appended and load-more then stops.
                                if (response.getResult().size() < 10) {
                                    noMoreDataEvent.call();
                                }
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
                        // pageIndex equals 1 after a failed refresh or before anything has loaded,
                        // so the refresh header is closed.
                        if (pageIndex == 1) {
                            refreshFinishEvent.call();
                        }
                        if (pageIndex == 1 && videoListEntryList.size() == 0) {
                            showLoading.set(false);
                            showNoMore.set(false);
                            showEmpty.set(true);
                        } else {
                            // With entries listed, the footer closes, a toast appears and
                            // pageIndex goes back to its value before the call, which undoes a
                            // refresh's reset to 1.
                            loadFinishEvent.call();
                            ToastUtils.showShort("网络不可用，请检查网络");
                            pageIndex = previousPage;
                        }
                    }
                });
    }

}
