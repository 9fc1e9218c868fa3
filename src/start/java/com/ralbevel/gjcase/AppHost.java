/*
 * Gives JVM runs one shared local API server and a way to wait for the app's asynchronous work.
 * The server starts lazily on the port of the app's api_base_url string, so requests built from
 * that setting reach it. waitUntil drains the main looper over and over, because replies from io
 * threads are posted back there and would otherwise never run.
 */
package com.ralbevel.gjcase;

import android.net.Uri;
import android.os.Looper;

import com.ralbevel.stubserver.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for runs on the JVM: the API stand-in on the address the app's api_base_url
 * setting names, and the main looper turned until the app has done what was asked (network replies
 * come back on real io threads).
 */
public final class AppHost {

    private static ApiServer server;

    /**
     * Synchronized so that concurrent first callers start only one server. Every later call
     * returns that same instance for the rest of the JVM.
     */
    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        }
        return server;
    }

    /**
     * Idles the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each pass first runs everything queued on the main looper, then tests the condition.
            // The deadline is checked only after that, so a condition met on the last pass still
            // succeeds. The 20 ms sleep lets background threads post their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
