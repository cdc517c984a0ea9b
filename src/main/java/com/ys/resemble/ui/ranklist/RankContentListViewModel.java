/*
 * Holds the list's itemClickEvent, a SingleLiveEvent that carries the clicked
 * RecommandVideosEntity to the observing page. This class only exposes the event and sends no
 * requests.
 */
package com.ys.resemble.ui.ranklist;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.RecommandVideosEntity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * 排行榜列表：RankItemViewModel 的点击送到 itemClickEvent
 */
public class RankContentListViewModel extends BaseViewModel<AppRepository> {
    public SingleLiveEvent<RecommandVideosEntity> itemClickEvent = new SingleLiveEvent<>();

    public RankContentListViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }
}
