/*
 * Drives the app's account screens through Robolectric against a listing server restarted for
 * every test: login, registration, profile, logout and the about page, all reached from the
 * property list's drawer. setUp builds the list activity and finds its drawer. Each test then
 * clicks header buttons or drawer items, follows the started intent with next, and checks views,
 * snackbar text, shared preferences and the server's JSON store. The fields server, list and nav
 * are rebuilt before every test and used by the helpers, so the helpers only work after setUp. The
 * failure test stops the server, then binds a plain HTTP server on the same port, to produce
 * connection errors and error statuses.
 */
package com.mobile.android.pareb.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.TestServer;
import com.mobile.android.pareb.server.ListingServer;
import com.mobile.android.pareb.util.CommonMethods;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Server of the current test; tests read its db() JSON to see what a request stored, and one
     * test stops it so that requests fail.
     */
    private ListingServer server;
    private PropertyListActivity list;
    /**
     * The list activity's drawer. Its header holds the login and register buttons and the shown
     * name, and its menu holds the items that change with login state.
     */
    private NavigationView nav;

    @Before
    public void setUp() throws Exception {
        // Restarting before the activity is built means the list's first request goes to the fresh
        // server.
        server = TestServer.restart();
        list = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        nav = list.findViewById(R.id.navigation_view);
        TestServer.resetSnackbars();
        TestServer.awaitReplies();
    }

    @After
    public void tearDown() {
        // setUp and tearDown both call awaitReplies, so every test begins and ends only once that
        // call has returned.
        TestServer.awaitReplies();
    }

    /** Starts the activity the last click asked for. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back the intent queued by the last startActivity, or null if none was
        // started; a null here fails on getComponent() with a NullPointerException rather than an
        // assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong screen fail here, with both names in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity from the same intent hands its extras to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Performs the action of the first drawer item whose title equals the string resource, as a
     * tap would. If no title matches, for example when Logout is asked for while logged out, it
     * fails and names the missing text.
     */
    private void tapDrawer(int title) {
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(list.getString(title))) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        throw new AssertionError("no drawer item " + list.getString(title));
    }

    /** The text of the latest snackbar in the activity, or null before one shows. */
    private static String snackbar(Activity activity) {
        // Idling the main looper first runs posted work, such as a snackbar being shown, so it is
        // in the view tree before the search.
        shadowOf(Looper.getMainLooper()).idle();
        String last = null;
        // Every view is visited and each snackbar_text view overwrites last, so the one met last
        // in traversal order wins; if none is met the result stays null.
        for (View v : TestServer.views(activity.getWindow().getDecorView())) {
            last = v.getId() == R.id.snackbar_text ? ((TextView) v).getText().toString() : last;
        }
        return last;
    }

    private LoginActivity openLogin() {
        nav.getHeaderView(0).findViewById(R.id.buttonLogin).performClick();
        return next(list, LoginActivity.class);
    }

    /**
     * Joins the menu titles so one assertion can check the whole drawer. Home and About give "[" +
     * "Home" + ", " + "About" + "]" = "[Home, About]". The bracket is only added at index 0, so an
     * empty menu gives "]".
     */
    private static String titles(Menu menu) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            s.append(i == 0 ? "[" : ", ").append(menu.getItem(i).getTitle());
        }
        return s.append("]").toString();
    }

    private RegisterActivity openRegister() {
        nav.getHeaderView(0).findViewById(R.id.buttonRegister).performClick();
        return next(list, RegisterActivity.class);
    }

    /**
     * Each call sets both fields, replacing their old text, and then clicks once, so one call is
     * one submit of the form.
     */
    private static void fill(Activity a, int button, int field1, String value1, int field2, String value2) {
        ((EditText) a.findViewById(field1)).setText(value1);
        ((EditText) a.findViewById(field2)).setText(value2);
        a.findViewById(button).performClick();
    }

    private String name() {
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.textViewName)).getText().toString();
    }

    @Test
    public void logInFromDrawerSavesUserAndShowsNameInDrawer() {
        TestServer.logIn(list, "maria", "maria123");

        // A login stores the user id and email as string preferences.
        assertEquals("1", CommonMethods.getStringPref(list, "user_id"));
        assertEquals("maria.santos@example.com", CommonMethods.getStringPref(list, "email_address"));
        assertEquals("Maria Santos", name());
        assertEquals(View.GONE, nav.getHeaderView(0).findViewById(R.id.buttonLogin).getVisibility());
        // Title order is checked exactly, so adding or moving a drawer item changes this expected
        // string.
        assertEquals("[Home, Profile, My Properties, Logout, About]", titles(nav.getMenu()));
    }

    @Test
    public void loginScreenFlagsEmptyFieldsShowsServerMessageSkipsAndOpensRegister() {
        LoginActivity login = openLogin();
        // The dialog count is taken before the submit. An unchanged count afterwards shows the
        // rejected form opened no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        fill(login, R.id.buttonLogin, R.id.editTextEmailUsername, "maria", R.id.editTextPassword, "");
        assertEquals("All fields are required.", snackbar(login));
        assertNull(((EditText) login.findViewById(R.id.editTextEmailUsername)).getError());
        // Only the empty field gets the "Required" error; the filled one keeps a null error.
        assertEquals("Required", ((EditText) login.findViewById(R.id.editTextPassword)).getError().toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        fill(login, R.id.buttonLogin, R.id.editTextEmailUsername, "maria", R.id.editTextPassword, "wrong");
        // The wrong password gets past the local check; await polls until the snackbar shows the
        // refusal.
        TestServer.await(() -> "Invalid username or password.".equals(snackbar(login)));
        assertFalse(login.isFinishing());
        assertFalse(CommonMethods.getBooleanPref(login, "login_status"));

        // Create account starts the register screen, and skip then finishes login with
        // RESULT_CANCELED.
        login.findViewById(R.id.textViewCreateAccount).performClick();
        next(login, RegisterActivity.class);
        login.findViewById(R.id.textViewSkipNow).performClick();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }

    @Test
    public void registerFromDrawerCreatesAccountAndShowsDialog() {
        RegisterActivity register = openRegister();
        fill(register, R.id.buttonRegister, R.id.editTextName, "Pedro Lim", R.id.editTextEmailAddress, "pedro@example.com");
        // The wait is for the support-library AlertDialog in particular, so a dialog of another
        // type shown earlier does not end it.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(register.getString(R.string.registration_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After a success the email field is empty again.
        assertEquals("", ((EditText) register.findViewById(R.id.editTextEmailAddress)).getText().toString());
        // The refused registration test leaves three users in the store, so the new account makes
        // four and sits at index 3.
        assertEquals(4, server.db().getAsJsonArray("users").size());
        assertEquals("Pedro Lim", server.db().getAsJsonArray("users").get(3).getAsJsonObject().get("display_name").getAsString());
    }

    @Test
    public void registerFlagsEmptyAndBadEmailWithoutSendingAndShowsTakenEmail() {
        RegisterActivity register = openRegister();
        int dialogs = ShadowDialog.getShownDialogs().size();
        fill(register, R.id.buttonRegister, R.id.editTextName, "", R.id.editTextEmailAddress, "pedro@example.com");
        assertEquals("All fields are required.", snackbar(register));
        assertEquals("Required", ((EditText) register.findViewById(R.id.editTextName)).getError().toString());
        // As on the login screen, only the empty name field is flagged.
        assertNull(((EditText) register.findViewById(R.id.editTextEmailAddress)).getError());

        // An address with nothing after the dot-less domain is refused with a snackbar, and the
        // unchanged dialog count shows nothing was sent.
        fill(register, R.id.buttonRegister, R.id.editTextName, "Pedro", R.id.editTextEmailAddress, "pedro@example");
        TestServer.await(() -> "Invalid email address.".equals(snackbar(register)));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // An email the store already holds is refused by the server, and the user count stays at
        // three.
        fill(register, R.id.buttonRegister, R.id.editTextName, "Maria", R.id.editTextEmailAddress, "maria.santos@example.com");
        TestServer.await(() -> "Email address is already registered.".equals(snackbar(register)));
        assertEquals(3, server.db().getAsJsonArray("users").size());
    }

    @Test
    public void failedRequestsShowTheErrorAndKeepTheScreen() throws Exception {
        int port = server.port();
        server.stop();
        LoginActivity login = openLogin();
        fill(login, R.id.buttonLogin, R.id.editTextEmailUsername, "maria", R.id.editTextPassword, "maria123");
        // snackbar is null until one shows, so it is checked for null before contains is called.
        TestServer.await(() -> snackbar(login) != null && snackbar(login).contains("Failed to connect"));
        assertFalse(login.isFinishing());
        assertFalse(CommonMethods.getBooleanPref(login, "login_status"));

        RegisterActivity register = openRegister();
        fill(register, R.id.buttonRegister, R.id.editTextName, "Pedro", R.id.editTextEmailAddress, "pedro@example.com");
        TestServer.await(() -> snackbar(register) != null && snackbar(register).contains("Failed to connect"));
        // A failed request leaves the typed name in place.
        assertEquals("Pedro", ((EditText) register.findViewById(R.id.editTextName)).getText().toString());

        // An HTTP error status comes without a body: its reason phrase is shown the same way.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 tells the JDK server to send no body, so only the status
            // line and its reason phrase arrive.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // The forms still hold the values typed earlier, so the clicks resend them, this time
            // to the failing server.
            login.findViewById(R.id.buttonLogin).performClick();
            TestServer.await(() -> "Internal Server Error".equals(snackbar(login)));
            register.findViewById(R.id.buttonRegister).performClick();
            TestServer.await(() -> "Internal Server Error".equals(snackbar(register)));
        } finally {
            // Stopping in finally with no delay frees the port even when an await fails.
            failing.stop(0);
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void profileShowsSavedFieldsAndHidesEmptyOnes() {
        TestServer.logIn(list, "maria", "maria123");
        tapDrawer(R.string.profile);
        // The profile screen is started by the drawer item; next builds it from that intent.
        ProfileActivity profile = next(list, ProfileActivity.class);

        assertEquals("Maria Santos", ((TextView) profile.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("PRC-0012345", ((TextView) profile.findViewById(R.id.textViewPrc)).getText().toString());
        // Rows for fields the user has are VISIBLE and rows for fields left empty are GONE.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.linearLayoutMobileNo2).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.linearLayoutTwitterUrl).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.linearLayoutLinkedInUrl).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.linearLayoutSiteLogo).getVisibility());
    }

    @Test
    public void logoutTurnsDrawerBackToGuest() {
        TestServer.logIn(list, "maria", "maria123");
        tapDrawer(R.string.logout);

        assertEquals("Guest", name());
        assertEquals(View.VISIBLE, nav.getHeaderView(0).findViewById(R.id.buttonLogin).getVisibility());
        // Logging out leaves only the guest items in the drawer.
        assertEquals("[Home, About]", titles(nav.getMenu()));
        assertFalse(CommonMethods.getBooleanPref(list, "login_status"));
        // The user id is set to an empty string, not removed, so the read gives "".
        assertEquals("", CommonMethods.getStringPref(list, "user_id"));
    }

    @Test
    public void profileOfNextUserShowsNoFieldsOfTheOneLoggedOut() {
        TestServer.logIn(list, "maria", "maria123");
        tapDrawer(R.string.logout);
        TestServer.logIn(list, "ana", "ana123");
        tapDrawer(R.string.profile);
        ProfileActivity profile = next(list, ProfileActivity.class);

        assertEquals("Ana Cruz", ((TextView) profile.findViewById(R.id.textViewName)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.linearLayoutMobileNo).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.linearLayoutBio).getVisibility());
        // The first user had a PRC number (see the profile test), so a GONE PRC row shows none of
        // that user's fields carried over to the second.
        assertEquals(View.GONE, profile.findViewById(R.id.linearLayoutPrc).getVisibility());
    }

    @Test
    public void aboutOpensSiteAddress() {
        tapDrawer(R.string.about);
        AboutActivity about = next(list, AboutActivity.class);
        // Clicking the site text should start an ACTION_VIEW intent whose data is the site_url
        // string resource.
        about.findViewById(R.id.textViewSiteUrl).performClick();

        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse(about.getString(R.string.site_url)), site.getData());
    }
}
