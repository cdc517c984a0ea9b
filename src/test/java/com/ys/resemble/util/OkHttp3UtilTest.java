/*
 * Runs OkHttp3Util requests against a local JDK HttpServer and checks both what reaches the
 * callback and which headers arrive at the server. setUp starts a server on a free port whose
 * /report handler records the request headers and echoes the query; tearDown stops it. Result
 * turns the callback into a CompletableFuture, so each test can block with a timeout on an answer
 * delivered on another thread. The tests cover a success, a refused connection reported to
 * onFailure, and the signed headers sent by getWithHeaders.
 */
package com.ys.resemble.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.ys.resemble.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/** The application's onCreate builds the client, as get and getWithHeaders require. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class OkHttp3UtilTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread after the future
     * completes, so it is volatile.
     */
    private volatile Headers received;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back. A backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            received = exchange.getRequestHeaders();
            // The body is "got " plus the raw query, so the url below yields "got ck=abc".
            byte[] body = ("got " + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            // The declared length matches the bytes written, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report?ck=abc";
    }

    /** Completes with the response body, or exceptionally with the failure. */
    private static class Result implements OkHttp3Util.OkHttpCallBack {
        final CompletableFuture<String> body = new CompletableFuture<>();

        @Override
        public void onFailure(IOException e) {
            body.completeExceptionally(e);
        }

        @Override
        public void onSuccess(Response response) {
            // try-with-resources closes the response even when reading the body fails.
            try (Response r = response) {
                // Status and body are joined so one comparison checks both, for example "200 got
                // ck=abc".
                body.complete(r.code() + " " + r.body().string());
            } catch (IOException e) {
                body.completeExceptionally(e);
            }
        }
    }

    @Test
    public void getHandsTheResponseToTheCallback() throws Exception {
        Result result = new Result();
        OkHttp3Util.get(url(), result);
        // The 10 s timeout keeps a callback that never arrives from hanging the suite.
        assertEquals("200 got ck=abc", result.body.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void getReportsAnUnreachableServerToOnFailure() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so a later request to it is very likely
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        Result result = new Result();
        OkHttp3Util.get("http://127.0.0.1:" + closedPort + "/report", result);
        try {
            result.body.get(10, TimeUnit.SECONDS);
            // Reached only if the future completed normally. AssertionError is not caught by the
            // ExecutionException handler, so the test fails.
            throw new AssertionError("expected onFailure");
        } catch (java.util.concurrent.ExecutionException e) {
            // get wraps the exception passed to onFailure in an ExecutionException, so the check
            // is on the cause.
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void getWithHeadersSignsTheSameTimeItSends() throws Exception {
        // Lower bound for the cur_time header. It must fall between this moment and the end of the
        // request.
        long before = System.currentTimeMillis();
        Result result = new Result();
        OkHttp3Util.getWithHeaders(url(), result);
        assertEquals("200 got ck=abc", result.body.get(10, TimeUnit.SECONDS));

        String curTime = received.getFirst("cur_time");
        assertNotNull(curTime);
        long sent = Long.parseLong(curTime);
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
        // The sign header must be the upper-cased digest of the sign source built from the same
        // cur_time value, which shows that signing and sending used one timestamp.
        assertEquals(AppInfoUtil.digest(AppInfoUtil.getSignSource(curTime)).toUpperCase(), received.getFirst("sign"));
        assertEquals("2", received.getFirst("sys_platform"));
        assertNotNull(received.getFirst("device_id"));
        assertNotNull(received.getFirst("token"));
    }
}
