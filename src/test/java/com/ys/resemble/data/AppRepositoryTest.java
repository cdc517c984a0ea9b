/*
 * Calls AppRepository against the local API server and blocks on each reply with blockingGet. The
 * first test checks that read calls come back parsed into the app's entity types with the server's
 * fixed data. The second sends record calls, then reads the server's kept records to see each
 * parameter arrive. The server is started once per class in server().
 */
package com.ys.resemble.data;

import static com.ys.resemble.TestSupport.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    @BeforeClass
    public static void server() throws Exception {
        ApiServerListener.start();
    }

    /**
     * Builds a map from alternating keys and values, for example params("vod_id", 101, "pn", 1)
     * gives vod_id=101 and pn=1; an odd count throws ArrayIndexOutOfBoundsException and a
     * non-String key throws ClassCastException.
     */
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

        // The verification fields are sent empty, and title 101 still answers with vid 0 and its
        // episode list.
        RecommandVideosEntity detail = repo.getHomeVideoDetailListNewVerify(params("vod_id", 101, "session_id", "",
                "sig", "", "nc_token", "", "phone", "", "code", "")).blockingGet().getResult();
        assertEquals(0, detail.getVid());
        assertEquals("山海之间", detail.getVod_name());
        assertEquals(3, detail.getVod_serial());
        // server_time is in seconds and must be within 30 s of this machine's clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - detail.getServer_time()) < 30);
        // Index 1 is the second episode; its vod_token and cur_time are passed straight into the
        // episode request below.
        VideoBean second = detail.getVod_collection().get(1);
        assertEquals(10102, second.getId());
        assertEquals(2, second.getCollection());
        assertFalse(second.getCk().isEmpty());

        // Asks for episode 10103 with the token taken from episode 10102's entry, so a token from
        // one episode must open another of the same title.
        VideoBean episode = repo.getHomeVideoCollection(params("vod_token", second.getVod_token(),
                "cur_time", second.getCur_time(), "vod_id", 101, "collection_id", 10103, "session_id", "", "sig", "",
                "nc_token", "", "phone", "", "code", "")).blockingGet().getResult();
        assertEquals("归途", episode.getTitle());
        assertTrue(episode.getVod_url().contains("/media/"));

        // The config value comes back as the string "3", not as a number.
        assertEquals("3", repo.getPublicSysConf(params("conf_key", "reload_count")).blockingGet().getResult());
        assertEquals("山海之间", repo.getSmallVideoList(new HashMap<>()).blockingGet().getResult().get(0).getVod_name());
        ShortVideoListEntry own = repo.getVodSmallVideoList(params("vod_id", 102, "pn", 1)).blockingGet().getResult().get(0);
        assertEquals(102, own.getVod_id());
        assertEquals("长夜将明", own.getVod_name());

        // The ad config lists ads per position; the first entry for position 22 carries both the
        // SDK ad id and the numeric ad id.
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
        assertTrue(repo.getHomeVideoVerifyMessage(params("phone", "13700000001")).blockingGet().isOk());

        // The kept records hold every value as a JSON string, so total_time, sent as the int 95,
        // is matched as "95".
        assertTrue(records("feedback").toString().contains("\"content\":\"卡顿 第2集\""));
        assertTrue(records("stay_time").toString().contains("\"total_time\":\"95\""));
        assertTrue(records("collection").toString().contains("\"type_id\":\"6\""));
        assertTrue(records("ad_stat").toString().contains("\"ad_id\":\"2001\""));
        assertTrue(records("sms").toString().contains("\"phone\":\"13700000001\""));
    }
}
