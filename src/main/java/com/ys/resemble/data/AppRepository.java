/*
 * Lazily built singleton that holds one Retrofit-generated ApiService. Each public method passes
 * the caller's map to the endpoint of the same name and returns the Single unsubscribed, so
 * nothing is sent until the caller subscribes. Gson parses the JSON into BaseResponse.
 */
package com.ys.resemble.data;

import com.ys.resemble.entity.AdInfoEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.util.OkHttp3Util;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one way to the API server. The base URL is the system property hyspdy.api.url
 * (default this machine, port 8080), read once when the client is built.
 */
public class AppRepository {
    /**
     * volatile so that double-checked getInstance never sees a partly built object; one instance
     * exists per process.
     */
    private static volatile AppRepository instance;
    private final ApiService apiService;

    private AppRepository() {
        String baseUrl = System.getProperty("hyspdy.api.url", "http://127.0.0.1:8080/");
        // A missing trailing slash is added because Retrofit rejects a base URL whose path does
        // not end in /. With it in place, a relative path such as api/vod/detail resolves under
        // that path.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttp3Util.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static AppRepository getInstance() {
        // The first check skips the lock once the instance is built. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AppRepository.class) {
                if (instance == null) {
                    instance = new AppRepository();
                }
            }
        }
        return instance;
    }

    public Single<BaseResponse<String>> getFeedBackSubmit(Map<String, Object> params) {
        return apiService.getFeedBackSubmit(params);
    }

    public Single<BaseResponse<String>> getPublicSysConf(Map<String, Object> params) {
        return apiService.getPublicSysConf(params);
    }

    public Single<BaseResponse<VideoBean>> getHomeVideoCollection(Map<String, Object> params) {
        return apiService.getHomeVideoCollection(params);
    }

    public Single<BaseResponse<String>> getHomeVideoVerifyMessage(Map<String, Object> params) {
        return apiService.getHomeVideoVerifyMessage(params);
    }

    public Single<BaseResponse<RecommandVideosEntity>> getHomeVideoDetailListNewVerify(Map<String, Object> params) {
        return apiService.getHomeVideoDetailListNewVerify(params);
    }

    public Single<BaseResponse<String>> requestHomeVideoDetailStayTime(Map<String, Object> params) {
        return apiService.requestHomeVideoDetailStayTime(params);
    }

    public Single<BaseResponse<List<ShortVideoListEntry>>> getSmallVideoList(Map<String, Object> params) {
        return apiService.getSmallVideoList(params);
    }

    public Single<BaseResponse<List<ShortVideoListEntry>>> getVodSmallVideoList(Map<String, Object> params) {
        return apiService.getVodSmallVideoList(params);
    }

    public Single<BaseResponse<AdInfoEntry>> getAdConfig(Map<String, Object> params) {
        return apiService.getAdConfig(params);
    }

    public Single<BaseResponse<String>> reportAdStat(Map<String, Object> params) {
        return apiService.reportAdStat(params);
    }

    public Single<BaseResponse<String>> addCollection(Map<String, Object> params) {
        return apiService.addCollection(params);
    }
}
