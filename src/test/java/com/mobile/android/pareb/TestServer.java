package com.mobile.android.pareb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.bumptech.glide.request.Request;
import com.mobile.android.pareb.presenter.RestClient;
import com.mobile.android.pareb.server.ListingServer;
import com.mobile.android.pareb.view.activities.LoginActivity;
import com.mobile.android.pareb.view.activities.PropertyListActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Runs the listing-server stand-in for the app under test. RestClient keeps the first base URL in
 * a static Retrofit (one per Robolectric sandbox), so every restart reuses the sandbox's first port;
 * each restart reloads the seed data.
 */
public final class TestServer {
    private static ListingServer server;
    /**
     * 0 until the first start; after that it holds the sandbox's first port, which each restart
     * binds again.
     */
    private static int port;

    private TestServer() {
    }

    public static ListingServer restart() throws IOException {
        if (server != null) {
            // Stop first so the port is free to bind again.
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
                    // fail throws an AssertionError, which is not an Exception, so it escapes the
                    // catch below unwrapped.
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                // Gives the network threads time to run between looper passes.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition end the test as failures.
            throw new AssertionError(e);
        }
        // One last pass runs whatever the final reply posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the replies that the screens asked for have arrived and been handled, with no
     * request started by them left, and every picture that Glide was asked for in a window shown
     * or failed.
     */
    public static void awaitReplies() {
        await(() -> {
            // Read before idling: the replies of the requests already ended are then on the looper.
            int before = requestsOnTheirWay();
            shadowOf(Looper.getMainLooper()).idle();
            // Checked again after idling: handling a reply can start a new request.
            if (before > 0 || requestsOnTheirWay() > 0) {
                return false;
            }
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                for (View view : views(window)) {
                    // Glide keeps its Request as the view's tag; a running one means a picture is
                    // still loading.
                    if (view.getTag() instanceof Request && ((Request) view.getTag()).isRunning()) {
                        return false;
                    }
                }
            }
            return true;
        });
    }

    /** How many of the app's requests are still on their way to or from the stand-in. */
    public static int requestsOnTheirWay() throws Exception {
        Field field = RestClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        // Null while the sandbox has made no request yet. The cast assumes the Retrofit was built
        // with OkHttp.
        return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /**
     * Holds the stand-in, which answers one request at a time, until the returned socket is
     * closed: it starts a request whose body doesn't come.
     */
    public static Socket hold() throws IOException {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
        socket.getOutputStream().write(("POST /apimobile/executeRequest.php HTTP/1.1\r\nHost: localhost\r\n"
                + "Content-Length: 1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        return socket;
    }

    /** The view and every view below it, each parent before its children. */
    public static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        // Depth first, so each parent comes before its subtree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /**
     * Logs in from the list's drawer through LoginActivity, hands its result back to the list and
     * waits for the page 1 that the list then reloads.
     */
    public static void logIn(PropertyListActivity list, String user, String password) {
        // Settle first, so the drawer's header reflects the current state.
        awaitReplies();
        ((NavigationView) list.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.buttonLogin).performClick();
        // The shadow records the start twice, once with its request code; both are taken here.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.editTextEmailUsername)).setText(user);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        // LoginActivity finishes only after the login reply has been handled.
        await(login::isFinishing);
        // The two activities were built apart, so the result is passed to the list by hand.
        shadowOf(list).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        awaitReplies();
    }

    /**
     * Empties the design library's snackbar queue, which Robolectric keeps from test to test, so a
     * snackbar left by an earlier test doesn't hold back the next one.
     */
    public static void resetSnackbars() throws Exception {
        Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        manager.setAccessible(true);
        // Setting it to null drops the old manager and every snackbar queued in it.
        manager.set(null, null);
    }
}
