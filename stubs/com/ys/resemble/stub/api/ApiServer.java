// Stand-in for the app's API server (the remote service behind AppRepository), written from the app's callers:
// titles, episodes, short videos, ad positions and config keys come from api_data.json beside this file; answers
// are in the BaseResponse shape {code, message, result} with code 200 for OK. Media is served from the files
// beside it: /media/<file> needs a ck token that this server issued and that has not expired (else 403).
// Run: java -cp <classes>:gson.jar com.ys.resemble.stub.api.ApiServer [port]
package com.ys.resemble.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private final String host;
    /** ck token -> [expiry in ms, media file]. */
    private final Map<String, Object[]> cks = new ConcurrentHashMap<>();
    /** vod_token -> vod_id of the detail answer that issued it. */
    private final Map<String, Integer> vodTokens = new ConcurrentHashMap<>();
    /** phone -> code last sent to it. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** feedback, stay_time, ad_stat, collection -> the parameters of each request. */
    private final Map<String, List<Map<String, String>>> records = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api_data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + s.host + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith("/media/") || path.startsWith("/short/")) {
                serveMedia(ex, path, p);
                return;
            }
            if (path.equals("/verify/slide")) {
                send(ex, 200, "text/html; charset=utf-8", slidePage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object[] answer;
            switch (path) {
                case "/api/vod/detail": answer = detail(p); break;
                case "/api/vod/collection": answer = collection(p); break;
                case "/api/verify/sms": answer = sms(p); break;
                case "/api/sys/conf": answer = conf(p); break;
                case "/api/small_video/list": answer = shortVideos(null, p); break;
                case "/api/small_video/vod_list": answer = shortVideos(title(intOf(p.get("vod_id"))), p); break;
                case "/api/ad/config": answer = ok(data.get("ads")); break;
                case "/api/feedback/submit": answer = record("feedback", p); break;
                case "/api/vod/stay_time": answer = record("stay_time", p); break;
                case "/api/ad/stat": answer = record("ad_stat", p); break;
                case "/api/collection/add": answer = record("collection", p); break;
                default:
                    if (path.startsWith("/records/")) {
                        List<Map<String, String>> list = records.get(path.substring("/records/".length()));
                        List<Map<String, String>> copy = new ArrayList<>();
                        if (list != null) {
                            synchronized (list) {
                                copy.addAll(list);
                            }
                        }
                        answer = ok(gson.toJsonTree(copy));
                    } else {
                        answer = fail(404, "接口不存在");
                    }
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", (Integer) answer[0]);
            body.addProperty("message", (String) answer[1]);
            body.add("result", (JsonElement) answer[2]);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- API ----

    private Object[] detail(Map<String, String> p) {
        JsonObject t = title(intOf(p.get("vod_id")));
        if (t == null) {
            return fail(404, "视频不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", t.get("vod_id").getAsInt());
        r.addProperty("server_time", System.currentTimeMillis() / 1000);
        String gate = gate(t, p, false);
        if (gate != null) {
            r.addProperty("vid", gate.isEmpty() ? 2 : 1);
            r.addProperty("check_page_url", gate);
            return new Object[]{200, gate.isEmpty() ? "该视频暂不可观看" : "请先完成验证", r};
        }
        r.addProperty("vid", 0);
        for (String k : new String[]{"vod_name", "type_pid", "type_id", "icon_type", "is_selected", "vod_director",
                "vod_actor", "vod_area", "vod_year", "vod_douban_score", "vod_isend", "vod_total", "vod_serial"}) {
            r.add(k, t.get(k));
        }
        r.addProperty("vod_pic", "");
        JsonArray eps = t.getAsJsonArray("episodes");
        r.addProperty("collection_new_title", eps.size() == 0 ? ""
                : eps.get(eps.size() - 1).getAsJsonObject().get("title").getAsString());
        String vodToken = token();
        vodTokens.put(vodToken, t.get("vod_id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonElement e : eps) {
            list.add(episode(t, e.getAsJsonObject(), vodToken));
        }
        r.add("vod_collection", list);
        return ok(r);
    }

    private Object[] collection(Map<String, String> p) {
        JsonObject t = title(intOf(p.get("vod_id")));
        if (t == null) {
            return fail(404, "视频不存在");
        }
        JsonObject ep = null;
        for (JsonElement e : t.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == intOf(p.get("collection_id"))) {
                ep = e.getAsJsonObject();
            }
        }
        if (ep == null) {
            return fail(404, "剧集不存在");
        }
        String gate = gate(t, p, true);
        if (gate != null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", ep.get("id").getAsInt());
            r.addProperty("vid", gate.isEmpty() ? 2 : 1);
            r.addProperty("check_page_url", gate);
            return ok(r);
        }
        String vodToken = p.get("vod_token");
        if (vodToken == null || !Integer.valueOf(t.get("vod_id").getAsInt()).equals(vodTokens.get(vodToken))) {
            vodToken = token();
            vodTokens.put(vodToken, t.get("vod_id").getAsInt());
        }
        return ok(episode(t, ep, vodToken));
    }

    /**
     * The verification rule: null lets the request through, "" means the title is blocked, otherwise the
     * check page URL. The code last sent to the phone passes a blocked or a check title; a check title also
     * passes with a slide result (session_id and sig); episodes pass with a vod_token issued for this title.
     */
    private String gate(JsonObject t, Map<String, String> p, boolean episode) {
        int vodId = t.get("vod_id").getAsInt();
        String phone = p.get("phone");
        if (!empty(phone) && !empty(p.get("code")) && p.get("code").equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return null;
        }
        if (episode && p.get("vod_token") != null && Integer.valueOf(vodId).equals(vodTokens.get(p.get("vod_token")))) {
            return null;
        }
        if (bool(t, "blocked")) {
            return "";
        }
        if (!bool(t, "check") || (!empty(p.get("session_id")) && !empty(p.get("sig")))) {
            return null;
        }
        return host + "/verify/slide?vod_id=" + vodId;
    }

    private JsonObject episode(JsonObject t, JsonObject ep, String vodToken) {
        int ttl = t.has("ck_ttl") ? t.get("ck_ttl").getAsInt() : data.get("ck_ttl").getAsInt();
        String file = ep.get("file").getAsString();
        String ck = token();
        cks.put(ck, new Object[]{System.currentTimeMillis() + ttl * 1000L, file});
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "collection", "title", "title_desc"}) {
            b.add(k, ep.get(k));
        }
        b.addProperty("vid", 0);
        b.addProperty("vod_url", host + "/media/" + file + "?eid=" + ep.get("id").getAsInt());
        b.addProperty("ck", ck);
        b.addProperty("vod_token", vodToken);
        b.addProperty("cur_time", String.valueOf(System.currentTimeMillis() / 1000));
        return b;
    }

    private Object[] sms(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            return fail(400, "手机号格式不对");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // No SMS leaves this machine: like a gateway's sandbox, the message is logged and kept in the records.
        System.out.println("SMS to " + phone + ": " + code);
        Map<String, String> message = new LinkedHashMap<>();
        message.put("phone", phone);
        message.put("code", code);
        return record("sms", message);
    }

    private Object[] conf(Map<String, String> p) {
        JsonObject config = data.getAsJsonObject("config");
        String key = p.get("conf_key");
        if (key == null || !config.has(key)) {
            return fail(404, "配置不存在");
        }
        return ok(config.get(key));
    }

    /** The short videos of one title, or of every title (the feed) when t is null, page pn of 10. */
    private Object[] shortVideos(JsonObject t, Map<String, String> p) {
        if (t == null && p.containsKey("vod_id")) {
            return fail(404, "视频不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("titles")) {
            JsonObject title = e.getAsJsonObject();
            if (t != null && title != t) {
                continue;
            }
            for (JsonElement s : title.getAsJsonArray("short_videos")) {
                JsonObject v = s.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", v.get("id"));
                o.add("vod_id", title.get("vod_id"));
                o.add("describe", v.get("describe"));
                o.add("vod_name", title.get("vod_name"));
                o.add("vod_douban_score", title.get("vod_douban_score"));
                o.add("click_count", title.get("click_count"));
                o.addProperty("vod_pic", "");
                o.addProperty("pic_url", "");
                o.addProperty("play_url", host + "/short/" + v.get("file").getAsString() + "?id=" + v.get("id").getAsInt());
                all.add(o);
            }
        }
        int pn = Math.max(1, p.containsKey("pn") ? intOf(p.get("pn")) : 1);
        JsonArray page = new JsonArray();
        for (int i = (pn - 1) * PAGE_SIZE; i < Math.min(all.size(), pn * PAGE_SIZE); i++) {
            page.add(all.get(i));
        }
        return ok(page);
    }

    private Object[] record(String kind, Map<String, String> p) {
        records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())).add(p);
        return ok(gson.toJsonTree("ok"));
    }

    // ---- media ----

    private void serveMedia(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String file = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/media/")) {
            Object[] ck = p.get("ck") == null ? null : cks.get(p.get("ck"));
            if (ck == null || (Long) ck[0] < System.currentTimeMillis() || !file.equals(ck[1])) {
                send(ex, 403, "text/plain", "ck expired or unknown".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] media = file.matches("[A-Za-z0-9_.-]+\\.mp4") ? resource(file) : null;
        if (media == null) {
            send(ex, 404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, "video/mp4", media);
            return;
        }
        long from;
        long to = media.length - 1;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, media.length - Long.parseLong(m.group(2)));
        } else {
            from = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) {
                to = Math.min(to, Long.parseLong(m.group(2)));
            }
        }
        if (from >= media.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + media.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(media, (int) from, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + media.length);
        send(ex, 206, "video/mp4", part);
    }

    private String slidePage() {
        String session = token();
        String sig = token();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body><p>请拖动滑块完成验证</p><input id=\"s\" type=\"range\" min=\"0\" max=\"100\" value=\"0\" "
                + "style=\"width:90%\"><script>document.getElementById('s').onchange=function(){if(this.value==100){"
                + "SlideVerifyJsInterface.getSlideVerifyData(JSON.stringify({session_id:'" + session + "',sig:'" + sig
                + "',nc_token:'" + session + "'}));}else{this.value=0;}};</script></body></html>";
    }

    // ---- helpers ----

    private JsonObject title(int vodId) {
        for (JsonElement e : data.getAsJsonArray("titles")) {
            if (e.getAsJsonObject().get("vod_id").getAsInt() == vodId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object[] ok(JsonElement result) {
        return new Object[]{200, "ok", result};
    }

    private static Object[] fail(int code, String message) {
        return new Object[]{code, message, null};
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Query string and form body together, decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            parse(new String(out.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            if (!p.containsKey(k)) {
                p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
