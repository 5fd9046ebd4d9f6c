package com.mobile.android.pareb.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.android.pareb.R;
import com.mobile.android.pareb.TestServer;
import com.mobile.android.pareb.server.ListingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Browse, search and filter. Real draws and view animations let the swipe-refresh spinner finish and call onRefresh. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Browse, search and status filters on the launcher list.
     */
    private ListingServer server;
    private PropertyListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.restart();
        // These settings are static and hold across tests, so they are turned off again in
        // tearDown.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void tearDown() {
        TestServer.awaitReplies();
        // Set back to the defaults so later test classes run without real draws and animations.
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Runs the action and waits until the activity has handled the listing response it asked for. */
    private void act(Runnable action) {
        // Counts before acting, so only responses that arrive after the action count.
        long before = responses();
        action.run();
        TestServer.await(() -> responses() > before);
    }

    private static long responses() {
        // matches() needs the whole message to be one word ending in "Response", so other lines
        // under this tag are not counted.
        return ShadowLog.getLogsForTag("PropertyListActivity").stream().filter(l -> l.msg.matches("\\w+Response")).count();
    }

    private void start() {
        // The activity is built inside act() because starting it asks for the first page.
        act(() -> activity = Robolectric.buildActivity(PropertyListActivity.class).setup().get());
        list = activity.findViewById(R.id.propertyList);
    }

    /** A finger drag on the list from one height to another, ending at rest so no fling follows. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten even steps 10 ms apart, so the list sees a drag and not a tap.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // A last move at the same spot 300 ms later brings the speed to zero, so the UP starts no
        // fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, toY, 0));
        // Runs the layout and scroll callbacks the drag posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes up until the last row shows (which asks for the next page), or a reply has come. */
    private void swipeToEnd() {
        long before = responses();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        do {
            // Five pixels in from each edge keeps the touch inside the list.
            drag(list.getHeight() - 5, 5);
        } while (responses() == before && layout.findLastVisibleItemPosition() < rows() - 1);
    }

    private void scrollToEnd() {
        act(this::swipeToEnd);
    }

    /** Swipes down back to the top, then pulls the list down once more. */
    private void pull() {
        // Swipes back to the top first; the final drag, made from the top, is the pull that
        // refreshes.
        while (list.canScrollVertically(-1)) {
            drag(5, list.getHeight() - 5);
        }
        drag(5, list.getHeight() - 5);
    }

    private void pullToRefresh() {
        act(this::pull);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /** One text of every row, each bound by the list's adapter as the list binds it. */
    private List<String> column(int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder for each row reads rows that are off screen too, not only the
            // attached children.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void browsePagesToTheEndAndRefreshReloadsPageOne() throws Exception {
        start();
        // A page is five rows.
        assertEquals(5, rows());
        assertEquals("Lake View House in Binangonan", column(R.id.textViewTitle).get(0));
        scrollToEnd();
        assertEquals(10, rows());
        // The reader goes on from the row reached: the old last row shows, the first doesn't.
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // Row 4, the last row of page one, is still in view.
        assertTrue(layout.findFirstVisibleItemPosition() <= 4 && layout.findLastVisibleItemPosition() >= 4);
        scrollToEnd();
        // Index 11 is the twelfth row, on the third and last page.
        assertEquals("Studio Condo near IT Park", column(R.id.textViewTitle).get(11));

        pullToRefresh();
        assertEquals(5, rows());

        // Pulled while the next page is on its way, the list still pages on once both have come.
        long before = responses();
        // While the held socket is open, requests stay on their way.
        try (Socket held = TestServer.hold()) {
            swipeToEnd();
            TestServer.await(() -> TestServer.requestsOnTheirWay() == 1);
            pull();
            TestServer.await(() -> TestServer.requestsOnTheirWay() == 2);
        }
        // Once the socket is closed, both the page request and the refresh are answered and
        // handled.
        TestServer.await(() -> responses() == before + 2);
        scrollToEnd();
        assertEquals(10, rows());
        scrollToEnd();
        // Past the last page the list stays as it is.
        scrollToEnd();
        assertEquals(12, rows());
        assertEquals(View.GONE, activity.findViewById(R.id.textViewResponseStatus).getVisibility());
    }

    @Test
    public void searchShowsMatchingListingsPagedOnlyWithAKeyword() {
        start();
        EditText field = activity.findViewById(R.id.editTextSearch);
        View icon = activity.findViewById(R.id.imageViewSearch);
        assertFalse(icon.isEnabled());
        field.setText("for");
        assertTrue(icon.isEnabled());
        act(icon::performClick);
        assertEquals(5, rows());
        scrollToEnd();
        scrollToEnd();
        List<String> titles = column(R.id.textViewTitle), descriptions = column(R.id.textViewDescription);
        assertEquals(8, titles.size());
        for (int i = 0; i < 8; i++) {
            assertTrue((titles.get(i) + descriptions.get(i)).toLowerCase().contains("for"));
        }
        field.setText("");
        assertFalse(icon.isEnabled());
    }

    @Test
    public void eachStatusItemShowsOnlyThatStatusPaged() {
        // Three more listings for rent make that status two pages long.
        JsonArray properties = server.db().getAsJsonArray("properties");
        for (int i = 0; i < 3; i++) {
            JsonObject copy = properties.get(0).getAsJsonObject().deepCopy();
            // New ids 201 to 203; row 0 is For Rent, so the copies are too.
            copy.addProperty("id", String.valueOf(201 + i));
            properties.add(copy);
        }
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        int[] items = {R.id.action_for_rent, R.id.action_for_sale, R.id.action_for_assume, R.id.action_for_closed,
                R.id.action_joint_venture, R.id.action_rfo};
        String[] statuses = {"For Rent", "For Sale", "For Assume", "Foreclosed", "Joint Venture", "Ready for Occupancy"};
        // For Rent has 3 seeded rows plus 3 copies, so 6 rows across two pages of five.
        int[] counts = {6, 3, 1, 2, 1, 2};
        for (int i = 0; i < items.length; i++) {
            int item = items[i];
            // performIdentifierAction returns true only when the item was handled.
            act(() -> assertTrue(toolbar.getMenu().performIdentifierAction(item, 0)));
            scrollToEnd();
            assertEquals(Collections.nCopies(counts[i], statuses[i]), column(R.id.textViewStatus));
        }
    }

    @Test
    public void failedLoadsShowTheErrorKeepTheRowsAndRetryTheSamePage() throws Exception {
        // The server is down before the first load.
        server.stop();
        start();
        TextView status = activity.findViewById(R.id.textViewResponseStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(status.getText().toString().startsWith("Failed to connect"));

        server = TestServer.restart();
        pullToRefresh();
        assertEquals(5, rows());
        assertEquals(View.GONE, status.getVisibility());

        server.stop();
        // A failed page 2 keeps the five rows and shows no status text over them.
        scrollToEnd();
        assertEquals(5, rows());
        assertEquals(View.GONE, status.getVisibility());
        // Back online, the next reach of the end asks for page 2 again, not page 3.
        server = TestServer.restart();
        scrollToEnd();
        assertEquals(10, rows());
        assertEquals("Beachfront Lot in Liloan", column(R.id.textViewTitle).get(5));

        // A failed search or filter leaves the rows shown too.
        server.stop();
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText("for");
        act(activity.findViewById(R.id.imageViewSearch)::performClick);
        act(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_for_sale, 0));
        // Both failed requests leave the ten rows from before.
        assertEquals(10, rows());
        assertEquals(View.GONE, status.getVisibility());
    }
}
