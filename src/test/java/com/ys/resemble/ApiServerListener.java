/*
 * Registered as a JUnit run listener, it starts the shared ApiServer once per JVM when the run
 * begins. Tests call start() directly instead, and the synchronized method plus the static field
 * make every call after the first a no-op.
 */
package com.ys.resemble;

import com.ys.resemble.stub.api.ApiServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts one API server stand-in on a free port before any test and points the app at it
 * (system property hyspdy.api.url), unless that property is already set.
 */
@RunListener.ThreadSafe
public class ApiServerListener extends RunListener {
    private static ApiServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    /** Also callable from a test when the run is not started through surefire. */
    public static synchronized void start() throws Exception {
        if (server != null || System.getProperty("hyspdy.api.url") != null) {
            return;
        }
        // Port 0 asks for any free port, and getPort() reads back the chosen one for the base URL,
        // which ends in a slash so paths can be appended.
        server = ApiServer.start(0);
        System.setProperty("hyspdy.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    }
}
