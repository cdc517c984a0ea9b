package com.ys.resemble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ys.resemble.ApiServerListener;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.ShortVideoListEntry;
import com.ys.resemble.entity.VideoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    @BeforeClass
    public static void server() throws Exception {
        ApiServerListener.start();
    }

    static Map<String, Object> params(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void readCallsSendTheirParametersAndParseIntoEntities() {
        AppRepository repo = AppRepository.getInstance();

        RecommandVideosEntity detail = repo.getHomeVideoDetailListNewVerify(params("vod_id", 101, "session_id", "",
                "sig", "", "nc_token", "", "phone", "", "code", "")).blockingGet().getResult();
        assertEquals(0, detail.getVid());
        assertEquals("山海之间", detail.getVod_name());
        assertEquals(3, detail.getVod_serial());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - detail.getServer_time()) < 30);
        VideoBean second = detail.getVod_collection().get(1);
        assertEquals(10102, second.getId());
        assertEquals(2, second.getCollection());
        assertFalse(second.getCk().isEmpty());

        BaseResponse<VideoBean> episode = repo.getHomeVideoCollection(params("vod_token", second.getVod_token(),
                "cur_time", second.getCur_time(), "vod_id", 101, "collection_id", 10103, "session_id", "", "sig", "",
                "nc_token", "", "phone", "", "code", "")).blockingGet();
        assertEquals("归途", episode.getResult().getTitle());
        assertTrue(episode.getResult().getVod_url().contains("/media/"));
        assertEquals(404, repo.getHomeVideoDetailListNewVerify(params("vod_id", 999)).blockingGet().getCode());

        assertEquals("3", repo.getPublicSysConf(params("conf_key", "reload_count")).blockingGet().getResult());
        assertFalse(repo.getPublicSysConf(params("conf_key", "nope")).blockingGet().isOk());

        // The feed spans every title: page 1 holds 10, page 2 the rest.
        assertEquals(10, repo.getSmallVideoList(new HashMap<>()).blockingGet().getResult().size());
        assertEquals(2, repo.getSmallVideoList(params("pn", 2)).blockingGet().getResult().size());
        List<ShortVideoListEntry> own = repo.getVodSmallVideoList(params("vod_id", 102, "pn", 1)).blockingGet().getResult();
        assertEquals(4, own.size());
        assertEquals(102, own.get(0).getVod_id());
        assertEquals("长夜将明", own.get(0).getVod_name());
        assertTrue(repo.getVodSmallVideoList(params("vod_id", 102, "pn", 2)).blockingGet().getResult().isEmpty());

        AdInfoDetailEntry ad = repo.getAdConfig(new HashMap<>()).blockingGet().getResult().getAd_position_22().get(0);
        assertEquals("S22_INTERSTITIAL", ad.getSdk_ad_id());
        assertEquals(2201, ad.getAd_id());
    }

    @Test
    public void recordCallsReachTheServerWithTheirParameters() throws Exception {
        AppRepository repo = AppRepository.getInstance();
        assertTrue(repo.getFeedBackSubmit(params("type", 1, "content", "卡顿 第2集", "tags", "卡顿", "vod_id", 101,
                "collection", 2, "score", "")).blockingGet().isOk());
        assertTrue(repo.requestHomeVideoDetailStayTime(params("vod_id", 101, "collection_id", 10101,
                "view_time", 61, "total_time", 95, "vod_time", 120)).blockingGet().isOk());
        assertTrue(repo.addCollection(params("vod_id", 104, "type_pid", 1, "type_id", 6)).blockingGet().isOk());
        assertTrue(repo.reportAdStat(params("type", 2, "ad_position", 20, "ad_id", 2001)).blockingGet().isOk());

        assertEquals("卡顿 第2集", last("feedback").get("content").getAsString());
        assertEquals("95", last("stay_time").get("total_time").getAsString());
        assertEquals("6", last("collection").get("type_id").getAsString());
        assertEquals("2001", last("ad_stat").get("ad_id").getAsString());

        BaseResponse<String> sms = repo.getHomeVideoVerifyMessage(params("phone", "12345")).blockingGet();
        assertEquals(400, sms.getCode());
        assertNull(sms.getResult());
    }

    /** The newest record of this kind that the stand-in kept. */
    static JsonObject last(String kind) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("hyspdy.api.url") + "records/" + kind).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonArray list = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("result");
            return list.get(list.size() - 1).getAsJsonObject();
        }
    }
}
