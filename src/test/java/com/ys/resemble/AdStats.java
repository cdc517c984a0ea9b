package com.ys.resemble;

import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reads the ad statistics that the API server stand-in recorded (GET /records/ad_stat). */
public final class AdStats {
    private AdStats() {
    }

    /** Waits up to 5 s for a report of this event, position, ad id and ad source id. */
    public static void await(int event, int position, int adId, int adSourceId) {
        String wanted = "" + event + "/" + position + "/" + adId + "/" + adSourceId;
        Request request = new Request.Builder().url(System.getProperty("hyspdy.api.url") + "records/ad_stat").build();
        OkHttpClient client = new OkHttpClient();
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                try (Response response = client.newCall(request).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    for (JsonElement e : body.getAsJsonArray("result")) {
                        JsonObject s = e.getAsJsonObject();
                        if (wanted.equals(str(s, "type") + "/" + str(s, "ad_position") + "/" + str(s, "ad_id") + "/"
                                + str(s, "ad_source_id"))) {
                            return;
                        }
                    }
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no ad report type/position/ad_id/source " + wanted);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
