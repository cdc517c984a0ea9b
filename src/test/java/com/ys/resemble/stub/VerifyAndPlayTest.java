/*
 * Runs the local API server's verification and ck-expiry rules end to end through AppRepository,
 * blocking on each call. detail and episode build the full parameter maps the repository sends.
 * The reply's vid gives the outcome: 0 when it passes, 1 when a slide check is asked for, 2 when
 * the title is blocked. The last test also needs the app's play server, started on demand, and
 * fetches bytes with the app's OkHttp client.
 */
package com.ys.resemble.stub;

import static com.ys.resemble.TestSupport.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ys.resemble.ApiServerListener;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.util.DeviceInfoUtil;
import com.ys.resemble.util.OkHttp3Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The API stand-in's verification rules (a check title passes with a slide result, a blocked one with an SMS code)
 * and ck expiry, seen through AppRepository and the play server.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyAndPlayTest {

    @BeforeClass
    public static void server() throws Exception {
        ApiServerListener.start();
    }

    private static RecommandVideosEntity detail(int vodId, String sessionId, String sig, String phone, String code) {
        Map<String, Object> p = new HashMap<>();
        p.put("vod_id", vodId);
        p.put("session_id", sessionId);
        p.put("sig", sig);
        p.put("nc_token", "");
        p.put("phone", phone);
        p.put("code", code);
        return AppRepository.getInstance().getHomeVideoDetailListNewVerify(p).blockingGet().getResult();
    }

    private static VideoBean episode(int vodId, int collectionId, String vodToken) {
        Map<String, Object> p = new HashMap<>();
        p.put("vod_token", vodToken);
        p.put("cur_time", "");
        p.put("vod_id", vodId);
        p.put("collection_id", collectionId);
        p.put("session_id", "");
        p.put("sig", "");
        p.put("nc_token", "");
        p.put("phone", "");
        p.put("code", "");
        return AppRepository.getInstance().getHomeVideoCollection(p).blockingGet().getResult();
    }

    @Test
    public void checkTitleVerifiesWithSlideResult() {
        // With nothing filled in, title 102 asks for the slide check: vid 1, a check page URL and
        // no episode list.
        RecommandVideosEntity asked = detail(102, "", "", "", "");
        assertEquals(1, asked.getVid());
        assertTrue(asked.getCheck_page_url().contains("/verify/slide"));
        assertNull(asked.getVod_collection());
        // An episode request without a token is refused the same way, so the check cannot be
        // skipped by going straight to an episode.
        assertEquals(1, episode(102, 10201, "").getVid());

        // Sending session_id and sig turns the same request into a pass with two episodes.
        RecommandVideosEntity passed = detail(102, "nc-session", "nc-sig", "", "");
        assertEquals(0, passed.getVid());
        assertEquals(2, passed.getVod_collection().size());
        // Episodes of a verified detail pass with its vod_token, without another check.
        assertEquals(0, episode(102, 10202, passed.getVod_collection().get(0).getVod_token()).getVid());
    }

    @Test
    public void blockedTitleAnswersVid2UntilASentSmsCodeIsGiven() throws Exception {
        // A slide result does not help title 103: the detail stays at vid 2 with no episodes, and
        // so does its episode request.
        RecommandVideosEntity blocked = detail(103, "nc-session", "nc-sig", "", "");
        assertEquals(2, blocked.getVid());
        assertNull(blocked.getVod_collection());
        assertEquals(2, episode(103, 10301, "").getVid());

        Map<String, Object> p = new HashMap<>();
        p.put("phone", "13800138000");
        assertTrue(AppRepository.getInstance().getHomeVideoVerifyMessage(p).blockingGet().isOk());
        // The code is read back from the server's sms records for this phone, so the send must
        // have succeeded first.
        String code = smsCode("13800138000");
        // The wrong code is whichever of 000000 and 000001 differs from the real one, so this
        // request is sure to be rejected.
        assertEquals(2, detail(103, "", "", "13800138000", code.equals("000000") ? "000001" : "000000").getVid());
        RecommandVideosEntity passed = detail(103, "", "", "13800138000", code);
        assertEquals(0, passed.getVid());
        assertEquals(1, passed.getVod_collection().size());
    }

    @Test
    public void expiredCkIsRefusedWith403ThroughThePlayServer() throws Exception {
        // startServer runs only while AppApplication.port is below 7000, so a play server started
        // earlier in the same JVM is not started twice.
        if (AppApplication.port < 7000) {
            AppApplication.startServer();
        }
        // Title 104's tokens live one second.
        VideoBean ep = detail(104, "", "", "", "").getVod_collection().get(0);
        // The play URL is the converted vod_url with the ck appended directly.
        String playUrl = DeviceInfoUtil.buildPlayUrl(ep.getVod_url()) + ep.getCk();
        // A request for bytes 0-99 must answer 206 Partial Content with exactly 100 bytes.
        try (Response r = get(playUrl, "bytes=0-99")) {
            assertEquals(206, r.code());
            assertEquals(100, r.body().bytes().length);
        }
        // An unknown ck is refused at once, before any expiry comes into play.
        try (Response r = get(DeviceInfoUtil.buildPlayUrl(ep.getVod_url()) + "unknown", null)) {
            assertEquals(403, r.code());
        }
        // Sleeping 1.5 s outlasts the one-second lifetime, so the same ck that just worked must
        // now be refused.
        Thread.sleep(1500);
        try (Response r = get(playUrl, null)) {
            assertEquals(403, r.code());
        }
        // Asking for the episode again with the old vod_token yields a new ck, which plays in full
        // with 200 and more than 1000 bytes.
        VideoBean renewed = episode(104, ep.getId(), ep.getVod_token());
        assertFalse(renewed.getCk().equals(ep.getCk()));
        try (Response r = get(DeviceInfoUtil.buildPlayUrl(renewed.getVod_url()) + renewed.getCk(), null)) {
            assertEquals(200, r.code());
            assertTrue(r.body().bytes().length > 1000);
        }
    }

    /**
     * Range is set only when given; the caller must close the response, which every
     * try-with-resources block here does.
     */
    private static Response get(String url, String range) throws Exception {
        Request.Builder b = new Request.Builder().url(url);
        if (range != null) {
            b.header("Range", range);
        }
        return OkHttp3Util.getClient().newCall(b.build()).execute();
    }
}
