package com.mobile.android.pareb.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mobile.android.pareb.R;
import com.mobile.android.pareb.TestServer;
import com.mobile.android.pareb.server.ListingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's own listings, deleted row by row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPropertiesTest {

    /** Starts the launcher and logs maria in. */
    static PropertyListActivity loggedIn() {
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        TestServer.logIn(list, "maria", "maria123");
        return list;
    }

    /** Taps My Properties in the drawer and waits until its rows have loaded. */
    static RecyclerView myProperties(PropertyListActivity list) {
        // Taps every matching item; there is no early return.
        Menu menu = ((NavigationView) list.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(list.getString(R.string.my_properties))) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            }
        }
        TestServer.awaitReplies();
        return list.findViewById(R.id.propertyList);
    }

    /** The row or cell at a position, scrolled into view. */
    static View cell(RecyclerView grid, int position) {
        // Scrolls first, since only rows in view have a holder.
        grid.scrollToPosition(position);
        TestServer.await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lets shown snackbars time out. The queue holds a waiting snackbar only weakly, so one shown
     * behind another may be collected before its turn.
     */
    static void settle() {
        // Four seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Lets time pass until a snackbar with the expected text has been shown in the activity. */
    static void assertSnackbar(Activity activity, String expected) {
        List<String> seen = new ArrayList<>();
        // At most 100 steps of 100 ms, ten seconds in all; every snackbar text seen is kept, since
        // queued ones show one after another.
        for (int i = 0; i < 100 && !seen.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View v : TestServer.views(activity.getWindow().getDecorView())) {
                if (v.getId() == R.id.snackbar_text) seen.add(((TextView) v).getText().toString());
            }
        }
        assertTrue(expected + " not in " + seen, seen.contains(expected));
    }

    @Test
    public void myPropertiesListsOwnRowsAndDeletesThemUntilTheEmptyMessage() throws Exception {
        ListingServer server = TestServer.restart();
        TestServer.resetSnackbars();
        PropertyListActivity list = loggedIn();
        RecyclerView rows = myProperties(list);
        // Maria owns four of the seeded listings.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("New Townhouse in Mandaue", ((TextView) cell(rows, 0).findViewById(R.id.textViewTitle)).getText().toString());

        // Gone on the server already: the row stays and the server's message is shown.
        JsonArray all = server.db().getAsJsonArray("properties");
        // The row is removed straight from the server data, so the delete below finds nothing to
        // delete.
        all.remove(all.get(9));
        cell(rows, 0).findViewById(R.id.imageButtonDelete).performClick();
        // The dialog closing marks the handled reply.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, rows.getAdapter().getItemCount());
        assertSnackbar(list, "Property not found.");

        // Reloads, and the list drops the row that is gone: three left.
        myProperties(list);
        for (int left = 2; left >= 0; left--) {
            int remaining = left;
            cell(rows, 0).findViewById(R.id.imageButtonDelete).performClick();
            TestServer.await(() -> rows.getAdapter().getItemCount() == remaining);
            // The server list went from 12 to 11, so each delete leaves 8 plus the rows left, e.g.
            // 10 when 2 rows are left.
            assertEquals(8 + remaining, all.size());
        }
        TextView status = list.findViewById(R.id.textViewResponseStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        // With no rows left, the status view shows the empty message.
        assertEquals(list.getString(R.string.no_properties_available), status.getText().toString());
        TestServer.awaitReplies();
    }
}
