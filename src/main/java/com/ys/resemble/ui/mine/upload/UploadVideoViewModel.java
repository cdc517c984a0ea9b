/*
 * Opens VideoPlayDetailActivity for a clicked upload, passing the video's id as the extra "id".
 */
package com.ys.resemble.ui.mine.upload;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ys.resemble.data.AppRepository;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 我的上传列表：点击一项打开该影片的详情页
 */
public class UploadVideoViewModel extends BaseViewModel<AppRepository> {

    public UploadVideoViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    public void onVideoClick(int id) {
        Intent intent = new Intent(getApplication(), VideoPlayDetailActivity.class);
        intent.putExtra("id", id);
        // The activity is started from the Application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }
}
