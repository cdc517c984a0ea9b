/*
 * Backs a short-video list screen: it exposes observable flags and single-shot events for the
 * view, and sends every request through the repository held in `model`. Detail loading drives the
 * loading, retry, check-page and blocked flags; a normal answer fills the title and episode text
 * and then emits detailEvent. Collection requests cancel any earlier one and route the answer to
 * collectionEvent or collectionVerifyEvent, depending on type and vid. Config loading is chained:
 * loadUdpUrl saves a value and then calls loadReloadCount, and the outcome is reported through
 * configStateEvent.
 */
package com.ys.resemble.ui.smallvideo;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.huoyan.hyspdy.R;
import com.od.rx.RxTransformers;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.event.CollectionEvent;
import com.ys.resemble.event.VerifyEvent;
import com.ys.resemble.util.AdRewardUtil;
import com.ys.resemble.util.DeviceInfoUtil;
import com.ys.resemble.util.OkHttp3Util;
import com.ys.resemble.util.RetryWithDelay;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.Response;

public class SmallVideoListNewViewModel extends BaseViewModel<AppRepository> {

    // UI相关字段
    public ObservableField<Boolean> isLoading = new ObservableField<>(false);
    /**
     * isLoading (above) is set true only when detail loading fails and false on success or retry,
     * so it acts as the error/retry flag, while loadingVisible starts true so the spinner shows
     * before the first detail answer.
     */
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    /**
     * These two raw fields hold Boolean values: they turn true when the server answers vid 1 with
     * a check page URL (showCheckPage) or vid 2 (showBlocked), and are reset to false by a retry
     * or by a normal detail answer.
     */
    public ObservableField showCheckPage = new ObservableField<>(false);
    public ObservableField showBlocked = new ObservableField<>(false);
    /**
     * No method of this class reads or writes phoneNumber or verifyCode.
     */
    public ObservableField<String> phoneNumber = new ObservableField<>("");
    public ObservableField<String> verifyCode = new ObservableField<>("");

    public ObservableField<String> vodName = new ObservableField<>("");
    public ObservableField<String> episodeText = new ObservableField<>("");
    /**
     * The detail flow sends its VerifyEvent with type 0; the collection flow passes along the
     * caller's type.
     */
    public SingleLiveEvent<VerifyEvent> detailVerifyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<VerifyEvent> collectionVerifyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CollectionEvent> collectionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<RecommandVideosEntity> detailEvent = new SingleLiveEvent<>();
    /**
     * Emits 1 when either config step fails or is refused, and 2 only after the reload count has
     * been stored.
     */
    public SingleLiveEvent<Integer> configStateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();

    /**
     * Set in requestVideoCollection's onSubscribe and disposed at the start of the next call, so
     * at most one collection request started here is live at a time.
     */
    public Disposable collectionDisposable;

    public SmallVideoListNewViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    /**
     * Bound refresh closes the page rather than reloading; see refreshData.
     */
    public BindingCommand refreshCommand = new BindingCommand(() -> {
        refreshData();
    });

    public BindingCommand retryCommand = new BindingCommand(() -> {
        checkNetworkAndLoad();
    });

    public BindingCommand backCommand = new BindingCommand(() -> {
        onBackClick();
    });

    /**
     * Calls the base class finish(), so a refresh gesture ends the screen instead of fetching data
     * again.
     */
    private void refreshData() {
        finish();
    }

    /**
     * With no network it only shows a toast and leaves every flag as it was. If isFastClick
     * returns true the tap is ignored. Otherwise the flags go back to their initial loading state
     * and retryEvent asks the view to reload. Example: after a failure (isLoading true,
     * loadingVisible false) a retry gives isLoading false and loadingVisible true.
     */
    private void checkNetworkAndLoad() {
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        if (!DeviceInfoUtil.isFastClick()) {
            isLoading.set(false);
            showCheckPage.set(false);
            showBlocked.set(false);
            loadingVisible.set(true);
            retryEvent.call();
        }
    }

    /**
     * Navigation is left to the view observing backEvent.
     */
    private void onBackClick() {
        backEvent.call();
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(int type, String tag, String content, int vod_id, int position, String score) {
        // The position argument is sent under the key "collection" and score goes as a string. The
        // disposable is not kept, so this request is not cancelled with the others.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        params.put("tags", tag);
        params.put("vod_id", vod_id);
        params.put("collection", position);
        params.put("score", score);

        model.getFeedBackSubmit(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        // Only type 1 gives the user toast feedback; other feedback types succeed
                        // or fail silently.
                        if (type == 1) {
                            ToastUtils.showShort("反馈成功");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (type == 1) {
                            ToastUtils.showShort("反馈失败");
                        }
                    }
                });
    }

    /**
     * 加载重新尝试次数
     */
    public void loadReloadCount() {
        // Asks the public config endpoint for "reload_count"; onSubscribe registers the request
        // through addSubscribe.
        Map<String, Object> params = new HashMap<>();
        params.put("conf_key", "reload_count");
        model.getPublicSysConf(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        // The result string is parsed as an int before being stored; for example
                        // "3" stores 3 and then emits 2.
                        if (response.isOk() && response.getResult() != null) {
                            AdRewardUtil.setReloadCount(Integer.parseInt(response.getResult()));
                            configStateEvent.setValue(2);
                        } else {
                            configStateEvent.setValue(1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        configStateEvent.setValue(1);
                    }
                });
    }

    /**
     * 加载udp的地址
     */
    public void loadUdpUrl() {
        // First step of the config chain: the reload count is requested only after this answer is
        // ok and non-null.
        Map<String, Object> params = new HashMap<>();
        params.put("conf_key", "udp_url");
        model.getPublicSysConf(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        // loadReloadCount is started here and the result is saved under
                        // "update_config"/"ck"; a refused or empty answer emits 1 without
                        // requesting the reload count.
                        if (response.isOk() && response.getResult() != null) {
                            loadReloadCount();
                            AppApplication.saveConfig("update_config", "ck", response.getResult());
                        } else {
                            configStateEvent.setValue(1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        configStateEvent.setValue(1);
                    }
                });
    }

    /**
     * 获取合集视频
     */
    public void requestVideoCollection(String vod_token, String time, String session_id, String sig, String nc_token, String phone, String code, int vod_id, int collection_id, int type, boolean needShowLoading) {
        // Disposing the earlier request keeps a stale answer from arriving after a newer one and
        // overwriting its events.
        if (collectionDisposable != null && !collectionDisposable.isDisposed()) {
            collectionDisposable.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        // The time argument is sent under the key "cur_time".
        params.put("vod_token", vod_token);
        params.put("cur_time", time);
        params.put("vod_id", vod_id);
        params.put("collection_id", collection_id);
        params.put("session_id", session_id);
        params.put("sig", sig);
        params.put("nc_token", nc_token);
        params.put("phone", phone);
        params.put("code", code);

        model.getHomeVideoCollection(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<VideoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is kept in collectionDisposable rather than passed to
                        // addSubscribe, so the next call can cancel it.
                        collectionDisposable = d;
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<VideoBean> response) {
                        if (response.isOk() && response.getResult() != null) {
                            // Types 4 and 5 skip the vid check entirely; type 4 also reports the
                            // play URL before emitting the result.
                            if (type == 4) {
                                reportPlayUrl(response.getResult());
                                collectionEvent.setValue(new CollectionEvent(response.getResult(), type));
                            } else if (type == 5) {
                                collectionEvent.setValue(new CollectionEvent(response.getResult(), type));
                            } else {
                                // A vid of 1 stops here only when the check page URL is not
                                // empty; otherwise it falls through and is
                                // delivered like any other result.
                                if (response.getResult().getVid() == 1) {
                                    // Example: type 3 with vid 2 sets showBlocked and emits
                                    // VerifyEvent("", 2, 3), and no collectionEvent is sent.
                                    if (!StringUtils.isEmpty(response.getResult().getCheck_page_url())) {
                                        showCheckPage.set(true);
                                        collectionVerifyEvent.setValue(new VerifyEvent(response.getResult().getCheck_page_url(), response.getResult().getVid(), type));
                                        return;
                                    }
                                } else if (response.getResult().getVid() == 2) {
                                    showBlocked.set(true);
                                    collectionVerifyEvent.setValue(new VerifyEvent("", response.getResult().getVid(), type));
                                    return;
                                }
                                collectionEvent.setValue(new CollectionEvent(response.getResult(), type));
                            }
                        } else {
                            // A refused or empty answer fails like a request error.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Types other than 4 get a CollectionEvent with a null video, so observers
                        // must handle a null result as the failure signal.
                        if (type == 4) {
                            // 静默失败
                        } else {
                            collectionEvent.setValue(new CollectionEvent(null, type));
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(Context context, String phone, TextView view) {
        // The dialog is shown before the request and dismissed in both callbacks.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        showDialog();
        model.getHomeVideoVerifyMessage(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        dismissDialog();
                        ToastUtils.showShort("验证码已发送");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error the passed TextView is enabled again and its text color is set
                        // to common_text_blue; on success the view is left untouched.
                        dismissDialog();
                        ToastUtils.showShort("验证码发送失败，请重新发送");
                        view.setEnabled(true);
                        view.setTextColor(context.getResources().getColor(R.color.common_text_blue));
                    }
                });
    }

    /**
     * 加载详情（带验证）
     */
    public void loadDetailWithVerify(int vod_id, String session_id, String sig, String nc_token, String phone, String code, boolean needShowLoading) {
        // Unlike the collection request, this one sends no vod token or time.
        Map<String, Object> params = new HashMap<>();
        params.put("vod_id", vod_id);
        params.put("session_id", session_id);
        params.put("sig", sig);
        params.put("nc_token", nc_token);
        params.put("phone", phone);
        params.put("code", code);

        // The "vi" parameter is added only when the request mode is 12.
        if (DeviceInfoUtil.getRequestMode() == 12) {
            params.put("vi", DeviceInfoUtil.getViParam());
        }

        // retryWhen sits upstream of the schedulers, so a failed request is resubscribed by
        // RetryWithDelay and the callbacks below see only the final outcome.
        model.getHomeVideoDetailListNewVerify(params)
                .retryWhen(new RetryWithDelay())
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<RecommandVideosEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RecommandVideosEntity> response) {
                        // A null result hides the spinner and shows the retry view, as an error
                        // does.
                        if (response.getResult() != null) {
                            // Both flags are cleared before the vid check, so the spinner is
                            // hidden even when a check page or the blocked view follows.
                            isLoading.set(false);
                            loadingVisible.set(false);

                            // A vid of 1 with an empty check page URL falls through and is shown
                            // as a normal detail.
                            if (response.getResult().getVid() == 1) {
                                if (!StringUtils.isEmpty(response.getResult().getCheck_page_url())) {
                                    showCheckPage.set(true);
                                    detailVerifyEvent.setValue(new VerifyEvent(response.getResult().getCheck_page_url(), response.getResult().getVid(), 0));
                                    return;
                                }
                            } else if (response.getResult().getVid() == 2) {
                                showBlocked.set(true);
                                detailVerifyEvent.setValue(new VerifyEvent("", response.getResult().getVid(), 0));
                                return;
                            }

                            showCheckPage.set(false);
                            showBlocked.set(false);
                            vodName.set(response.getResult().getVod_name());
                            // Example: vod_isend 1 with vod_total 40 gives "40集全"; otherwise
                            // vod_serial 12 gives "更新至12集".
                            if (response.getResult().getVod_isend() == 1) {
                                episodeText.set(response.getResult().getVod_total() + "集全");
                            } else {
                                episodeText.set("更新至" + response.getResult().getVod_serial() + "集");
                            }
                            detailEvent.setValue(response.getResult());
                        } else {
                            loadingVisible.set(false);
                            isLoading.set(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingVisible.set(false);
                        isLoading.set(true);
                    }
                });
    }

    /**
     * 停留时长上报
     */
    public void reportStayTime(int vod_id, int collection_id, int viewTime, int totalTime, int vodTime) {
        // The view, total and video times are sent as given, with no check on their ranges.
        Map<String, Object> params = new HashMap<>();
        params.put("vod_id", vod_id);
        params.put("collection_id", collection_id);
        params.put("view_time", viewTime);
        params.put("total_time", totalTime);
        params.put("vod_time", vodTime);

        // The answer and any error are ignored, and the disposable is not tracked.
        model.requestHomeVideoDetailStayTime(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * 上报播放url
     */
    public void reportPlayUrl(VideoBean video) {
        // The video's ck value is merged into the play URL by buildUrlWithCk before the GET
        // request.
        String url = video.getVod_url();
        url = DeviceInfoUtil.buildUrlWithCk(url, video.getCk());

        // The GET goes through OkHttp3Util and not the repository; both outcomes are only logged,
        // and no event or flag changes.
        OkHttp3Util.get(url, new OkHttp3Util.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                KLog.d("wangyi", "失败");
            }

            @Override
            public void onSuccess(Response response) {
                KLog.d("wangyi", "成功");
            }
        });
    }
}
