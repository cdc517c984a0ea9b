/*
 * Backs the video detail page. It exposes the collection state and the item-click event shared by
 * the episode list items, and sends add-to-collection and feedback requests through the
 * AppRepository. Each request builds a parameter map, runs through RxTransformers for threading
 * and error handling, registers its Disposable with addSubscribe and reports the result by toast.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.od.rx.RxTransformers;
import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.VideoBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 影视详情页：收藏状态、加入收藏与问题反馈
 */
public class VideoPlayDetailViewModel extends BaseViewModel<AppRepository> {
    public ObservableField<Boolean> collectionSelected = new ObservableField<>(false);
    public ObservableField<Drawable> collectionDrawable = new ObservableField<>();
    /**
     * 选集列表项（VideoCollectionItemViewModel、ShortVideoItemViewModel）的点击
     */
    public SingleLiveEvent<VideoBean> itemClickEvent = new SingleLiveEvent<>();

    public VideoPlayDetailViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    /**
     * 加入收藏
     */
    public void addCollection(int vod_id, int type_pid, int type_id) {
        // The outcome only shows a toast: the success text when response.isOk(), the failure text
        // otherwise or on error. collectionSelected and collectionDrawable are not changed here.
        Map<String, Object> params = new HashMap<>();
        params.put("vod_id", vod_id);
        params.put("type_pid", type_pid);
        params.put("type_id", type_id);
        model.addCollection(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        // A delivered response that is not ok still shows the failure toast, just
                        // as a transport error does.
                        ToastUtils.showShort(response.isOk() ? "收藏成功" : "收藏失败");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort("收藏失败");
                    }
                });
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(int type, String tag, String content, int vod_id, int position, String score, String source) {
        // position is sent under the key collection and tag under the key tags, so the argument
        // names and the map keys differ.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        params.put("tags", tag);
        params.put("vod_id", vod_id);
        params.put("collection", position);
        params.put("score", score);
        params.put("source", source);
        model.getFeedBackSubmit(params)
                .compose(RxTransformers::applySchedulers)
                .compose(RxTransformers::applyErrorHandling)
                .subscribe(new SingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<String> response) {
                        // Only type 1 shows a toast, on success and on failure. Other types are
                        // sent silently; for example, feedback with type 2 gives no message either
                        // way.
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
}
