/*
 * Static helpers shared by the tests. The record lookups read JSON from the server whose base URL
 * is in the hyspdy.api.url property, so ApiServerListener.start() must have run first. waitFor
 * drives Robolectric's main looper, viewModel reads a screen's field by reflection, and row drives
 * a list's adapter directly.
 */
package com.ys.resemble;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/** What the tests share: the API stand-in's records, the main looper, a screen's view model, one list row. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The requests of this kind that the API stand-in kept (GET /records/kind), oldest first. */
    public static JsonArray records(String kind) throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("hyspdy.api.url") + "records/" + kind).openStream(), StandardCharsets.UTF_8)) {
            // The reply must be an object whose result field is an array; any other shape makes
            // Gson throw.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("result");
        }
    }

    /** The code the stand-in last sent to this phone. */
    public static String smsCode(String phone) throws Exception {
        String code = null;
        // Each matching record overwrites code, so the last one in the oldest-first list wins; the
        // result is null if the phone never received one.
        for (JsonElement e : records("sms")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                code = e.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    /** Waits up to 5 s (wall clock, the looper untouched) for an ad report of this event, position, ad and source. */
    public static void awaitAdStat(int event, int position, int adId, int adSourceId) {
        // Records are compared as one slash-joined string, for example event 2, position 20, ad
        // 2001 and source 1 give 2/20/2001/1; a missing field becomes an empty string.
        String wanted = event + "/" + position + "/" + adId + "/" + adSourceId;
        try {
            // The sleep sits in the loop's update part, so it runs only after a full pass over the
            // records has found no match.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                for (JsonElement e : records("ad_stat")) {
                    JsonObject s = e.getAsJsonObject();
                    if (wanted.equals(str(s, "type") + "/" + str(s, "ad_position") + "/" + str(s, "ad_id") + "/"
                            + str(s, "ad_source_id"))) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A network or parse failure ends the wait at once as an assertion error instead of
            // being retried.
            throw new AssertionError(e);
        }
        fail("no ad report type/position/ad_id/source " + wanted);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** Runs the main looper in 10 ms steps of the shadow clock (the player's clock) while other threads work. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            // There are at most 4000 checks, each advancing 10 ms of looper time (40 shadow
            // seconds in all) and sleeping 5 ms, about 20 s of wall clock.
            assertTrue("condition not reached", i < 4000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** The screen's view model (a protected field of its base class). */
    @SuppressWarnings("unchecked")
    public static <T> T viewModel(Object screen, Class<?> base) throws Exception {
        // Only fields declared on base are searched, so base must be the class that declares
        // viewModel, not a subclass.
        Field f = base.getDeclaredField("viewModel");
        f.setAccessible(true);
        return (T) f.get(screen);
    }

    /** Binds row pos of the list's own adapter and returns its view, as the RecyclerView would show it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created on each call and is not added to the list; the view type comes
        // from the adapter so multi-type lists bind the right layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }
}
