/*
 * Turns ad events and content clicks into a field map and sends it through
 * AppRepository.reportAdStat. Both overloads put their event code under the same "type" key, so
 * only the set of extra fields tells the two kinds apart. Sending never blocks the caller, and
 * nothing about the result comes back.
 */
package com.ys.resemble.util;

import com.ys.resemble.data.AppRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * 广告与点击统计上报：参数组成Map交给AppRepository.reportAdStat，在io线程发送，不等待结果，失败只记日志
 */
public class AdStatReporter {

    /**
     * 广告事件上报
     *
     * @param event      事件：1 请求失败，2 展示，3 点击，4 加载完成（已缓存），5 关闭
     * @param adType     广告配置的ad_type
     * @param adSourceId 广告配置的ad_source_id（广告来源）
     * @param position   广告位：1 开屏，11 全屏视频开屏，9/15/16/17/18/20/22 插屏
     * @param adId       广告配置的ad_id，请求失败时为0
     * @param adNum      返回的广告条数：成功为1，请求失败为0
     * @param vodId      随广告一起的影片id，没有时为0
     * @param videoId    随广告一起的视频id，没有时为0
     */
    public static void report(int event, int adType, int adSourceId, int position, int adId, int adNum, int vodId, int videoId) {
        // The map keys are the request field names, so renaming one changes what is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("type", event);
        map.put("ad_type", adType);
        map.put("ad_source_id", adSourceId);
        map.put("ad_position", position);
        map.put("ad_id", adId);
        map.put("ad_num", adNum);
        map.put("vod_id", vodId);
        map.put("video_id", videoId);
        send(map);
    }

    /**
     * 内容点击上报（没有广告数据）
     *
     * @param type    点击类型：1 短视频进入影片详情
     * @param vodId   影片id
     * @param videoId 短视频自身的id
     */
    public static void report(int type, int vodId, int videoId) {
        // Sends only three fields; no ad fields are included for this kind of report.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("vod_id", vodId);
        map.put("video_id", videoId);
        send(map);
    }

    /**
     * The subscription is not kept, so a report cannot be cancelled. With no observeOn, both log
     * callbacks run on an io thread. The success log prints the same map instance that was sent.
     */
    private static void send(Map<String, Object> map) {
        AppRepository.getInstance().reportAdStat(map)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> KLog.d("AdStatReporter", "reported " + map),
                        throwable -> KLog.e("AdStatReporter", "report failed: " + throwable));
    }
}
