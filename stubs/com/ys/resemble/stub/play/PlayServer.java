// Stand-in for the app's local play server (the proxy that AppApplication.startServer() starts and the player
// reads through): GET /play?url=<encoded url>&ck=<token> fetches url with ck appended (url + '?' or '&' + "ck=" + ck),
// passes the Range header on, and streams the upstream status, headers and body back (a 403 stays a 403).
package com.ys.resemble.stub.play;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.Executors;

public class PlayServer {
    private static final String[] HEADERS = {"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"};
    private static HttpServer server;

    /** Starts once on the first free port of 7000 or more on 127.0.0.1 and returns that port. */
    public static synchronized int start() {
        if (server != null) {
            return server.getAddress().getPort();
        }
        for (int port = 7000; port < 8000; port++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (BindException e) {
                // taken, try the next one
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (server == null) {
            throw new IllegalStateException("no free port in 7000-7999");
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "play-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/play", PlayServer::forward);
        server.start();
        return server.getAddress().getPort();
    }

    private static void forward(HttpExchange ex) throws IOException {
        String url = null;
        String ck = "";
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (key.equals("url")) {
                url = value;
            } else if (key.equals("ck")) {
                ck = value;
            }
        }
        if (url == null || !url.startsWith("http")) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + "ck=" + ck)
                .openConnection(Proxy.NO_PROXY);
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null) {
                conn.setRequestProperty("Range", range);
            }
            int status;
            try {
                status = conn.getResponseCode();
            } catch (IOException e) {
                ex.sendResponseHeaders(502, -1);
                return;
            }
            for (String h : HEADERS) {
                if (conn.getHeaderField(h) != null && !h.equals("Content-Length")) {
                    ex.getResponseHeaders().set(h, conn.getHeaderField(h));
                }
            }
            long length = conn.getContentLengthLong();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ex.sendResponseHeaders(status, in == null || length == 0 ? -1 : Math.max(length, 0));
            if (in != null) {
                try (InputStream body = in; OutputStream out = ex.getResponseBody()) {
                    byte[] buf = new byte[16384];
                    for (int n; (n = body.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } finally {
            conn.disconnect();
            ex.close();
        }
    }
}
