package com.mobile.android.pareb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobile.android.pareb.server.ListingServer;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs the listing-server stand-in for the app under test. RestClient keeps the first base URL in
 * a static Retrofit (one per Robolectric sandbox), so every restart reuses the sandbox's first port;
 * each restart reloads the seed data.
 */
public final class TestServer {
    private static ListingServer server;
    private static int port;

    private TestServer() {
    }

    public static ListingServer restart() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = ListingServer.start(port);
        port = server.port();
        System.setProperty("listing.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive on it. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
