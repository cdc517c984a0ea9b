/*
 * Retrofit interface whose implementation AppRepository builds. Every method returns a Single that
 * emits the parsed BaseResponse or fails.
 */
package com.ys.resemble.data;

import com.ys.resemble.entity.AdInfoEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.entity.VideoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The API server's endpoints. Every call posts the caller's parameters as a form.
 */
public interface ApiService {

    /**
     * FieldMap requires FormUrlEncoded, and each map entry becomes one form field, so an empty map
     * posts an empty form. Retrofit throws for a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("api/feedback/submit")
    Single<BaseResponse<String>> getFeedBackSubmit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/sys/conf")
    Single<BaseResponse<String>> getPublicSysConf(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/vod/collection")
    Single<BaseResponse<VideoBean>> getHomeVideoCollection(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/verify/sms")
    Single<BaseResponse<String>> getHomeVideoVerifyMessage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/vod/detail")
    Single<BaseResponse<RecommandVideosEntity>> getHomeVideoDetailListNewVerify(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/vod/stay_time")
    Single<BaseResponse<String>> requestHomeVideoDetailStayTime(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/small_video/list")
    Single<BaseResponse<List<ShortVideoListEntry>>> getSmallVideoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/small_video/vod_list")
    Single<BaseResponse<List<ShortVideoListEntry>>> getVodSmallVideoList(@FieldMap Map<String, Object> params);

    /**
     * The endpoint AppApplication calls at start-up to fill adInfo.
     */
    @FormUrlEncoded
    @POST("api/ad/config")
    Single<BaseResponse<AdInfoEntry>> getAdConfig(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/ad/stat")
    Single<BaseResponse<String>> reportAdStat(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/collection/add")
    Single<BaseResponse<String>> addCollection(@FieldMap Map<String, Object> params);
}
