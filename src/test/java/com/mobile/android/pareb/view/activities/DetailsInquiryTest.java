/*
 * Tests the property details screen and the inquiry form against the listing server, with native
 * graphics so that served images decode into real bitmaps. Details activities are built from an
 * intent carrying a post_id extra, taken either from a tapped list row or made by hand; details()
 * waits until the screen shows its content or a status other than the waiting text. Pictures are
 * compared by the centre pixel of the drawable Glide placed in each view. Inquiry tests fill the
 * form by index from the paired FIELDS and VALUES arrays, then check the server's inquiries array
 * and the form's text and errors.
 */
package com.mobile.android.pareb.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.Socket;
import java.time.Duration;

/** Property details and inquiries. Native graphics decode the served images, so pictures can be compared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DetailsInquiryTest {
    /**
     * FIELDS[i] and VALUES[i] go together: index i names a form field and the value typed into it.
     * fill, the error checks and the stored-key checks all rely on this order.
     */
    private static final int[] FIELDS = {R.id.editTextName, R.id.editTextEmail, R.id.editTextContact, R.id.editTextMessage};
    private static final String[] VALUES = {"Lito Lim", "lito@example.com", "09170000000", "Is it still available?"};
    private ListingServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.restart();
        TestServer.resetSnackbars();
    }

    @After
    public void tearDown() {
        TestServer.awaitReplies();
    }

    /** A finger tap (down and up) on the row at the given adapter position. */
    private static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so the position must
        // already be on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's centre, in the list's coordinates, is where the tap lands.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart reads as a tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The centre colour of the picture Glide put in the view, or 0 before it arrives. */
    private static int pixel(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        // When Glide sets a TransitionDrawable, the second layer is the one being faded to, which
        // holds the loaded picture.
        d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
        // Anything else, such as a placeholder or no drawable, counts as not arrived. A
        // transparent centre pixel would also give 0 and look the same.
        if (!(d instanceof GlideBitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((GlideBitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PropertyDetailsActivity details(Intent intent) {
        PropertyDetailsActivity details = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        // Either outcome ends the wait: loaded content becomes visible, or the status text stops
        // starting with "Please wait", as with an error.
        TestServer.await(() -> details.findViewById(R.id.relativeLayoutParent).getVisibility() == View.VISIBLE
                || !text(details, R.id.textViewResponseStatus).startsWith("Please wait"));
        return details;
    }

    /**
     * Indices choose the fields to fill; fill(inquiry, 0, 2) sets only name and contact and leaves
     * the others as they were.
     */
    private static void fill(Activity inquiry, int... fields) {
        for (int i : fields) {
            ((EditText) inquiry.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }

    @Test
    public void tappingARowShowsItsDetailsAndATappedThumbnailFullSize() {
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.propertyList);
        // The first row must be laid out before tap can find it.
        TestServer.await(() -> rows.getChildCount() > 0);
        tap(rows, 0);
        PropertyDetailsActivity details = details(shadowOf(list).getNextStartedActivity());

        int[] ids = {R.id.textViewPropertyTitle, R.id.textViewPropertyPrice, R.id.textViewPropertySize, R.id.textViewPropertyId,
                R.id.buttonStatus, R.id.textViewDescription, R.id.textViewBed, R.id.textViewBath, R.id.textViewGarage};
        String[] expected = {"Lake View House in Binangonan", "PHP 15000", "120 sqm", "Property ID: PR-112", "For Rent",
                "House for rent with a view of Laguna de Bay.", "2", "1", "1"};
        // Each id is checked against the expected string at the same index.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(details, ids[i]));
        }
        LinearLayout features = details.findViewById(R.id.linearLayoutFeatures);
        assertEquals(1, features.getChildCount());
        assertEquals("Garden", ((TextView) features.getChildAt(0)).getText().toString());

        RecyclerView strip = details.findViewById(R.id.propertyImages);
        View full = details.findViewById(R.id.imageViewPropertyImageFull);
        // The wait covers two thumbnails plus all three pictures decoded, since pixel gives 0
        // until Glide's bitmap arrives.
        TestServer.await(() -> strip.getChildCount() == 2 && pixel(full) != 0 && pixel(strip.getChildAt(0)) != 0
                && pixel(strip.getChildAt(1)) != 0);
        // The full-size view starts out showing the first thumbnail's picture.
        assertEquals(pixel(strip.getChildAt(0)), pixel(full));
        // The two pictures differ, so the later wait can tell which one the full view shows.
        assertNotEquals(pixel(strip.getChildAt(0)), pixel(strip.getChildAt(1)));
        tap(strip, 1);
        TestServer.await(() -> pixel(full) == pixel(strip.getChildAt(1)));
    }

    @Test
    public void anInquiryIsStoredAndTheFormCleared() {
        PropertyDetailsActivity details = details(new Intent().putExtra("post_id", "112"));
        details.findViewById(R.id.buttonInquireNow).performClick();
        // Inquire Now's intent is used as is, so the form gets the listing id from the details
        // screen.
        SendInquiryActivity inquiry = Robolectric.buildActivity(SendInquiryActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        fill(inquiry, 0, 1, 2, 3);
        inquiry.findViewById(R.id.buttonSubmit).performClick();
        // A success clears the form, so an empty name field is what ends the wait.
        TestServer.await(() -> text(inquiry, FIELDS[0]).isEmpty());

        assertEquals(1, server.db().getAsJsonArray("inquiries").size());
        JsonObject sent = server.db().getAsJsonArray("inquiries").get(0).getAsJsonObject();
        assertEquals("112", sent.get("post_id").getAsString());
        String[] keys = {"name", "email", "contact", "message"};
        for (int i = 0; i < 4; i++) {
            assertEquals(VALUES[i], sent.get(keys[i]).getAsString());
            // The stored keys follow FIELDS order, and every field is empty again after the send.
            assertEquals("", text(inquiry, FIELDS[i]));
        }
        assertEquals("Your inquiry has been sent.", text(inquiry, R.id.snackbar_text));
    }

    @Test
    public void aDetailsScreenClosedBeforeItsReplyIsLeftAlone() throws Exception {
        ActivityController<PropertyDetailsActivity> closed;
        String title;
        try (Socket held = TestServer.hold()) {
            closed = Robolectric.buildActivity(PropertyDetailsActivity.class, new Intent().putExtra("post_id", "112")).setup();
            closed.pause().stop().destroy();
            // The title is read after destroy but while the held socket is still open. The check
            // after awaitReplies then shows a late reply did not change the destroyed screen.
            title = text(closed.get(), R.id.textViewPropertyTitle);
        }
        TestServer.awaitReplies();
        assertEquals(title, text(closed.get(), R.id.textViewPropertyTitle));
    }

    @Test
    public void anUnknownListingShowsTheServerStatusInsteadOfDetails() {
        PropertyDetailsActivity details = details(new Intent().putExtra("post_id", "999"));
        // "Not Found" is the HTTP reason phrase, shown in place of the details.
        assertEquals("Not Found", text(details, R.id.textViewResponseStatus));
        assertEquals(View.GONE, details.findViewById(R.id.relativeLayoutParent).getVisibility());
    }

    @Test
    public void inquiryFlagsEmptyFieldsAndKeepsTheFormWhenNotStored() {
        SendInquiryActivity inquiry = Robolectric.buildActivity(SendInquiryActivity.class, new Intent().putExtra("post_id", "999")).setup().get();
        View submit = inquiry.findViewById(R.id.buttonSubmit);
        Dialog before = ShadowDialog.getLatestDialog();
        fill(inquiry, 0, 2);
        submit.performClick();
        for (int i = 0; i < 4; i++) {
            CharSequence error = ((EditText) inquiry.findViewById(FIELDS[i])).getError();
            // Indices 0 and 2 were filled, so even indices expect no error and odd ones
            // "Required": i = 1 (email) gives "Required", i = 2 (contact) gives null.
            assertEquals(i % 2 == 0 ? null : "Required", error == null ? null : error.toString());
        }
        // No "sending" dialog: nothing went out.
        assertSame(before, ShadowDialog.getLatestDialog());

        // The listing is gone from the server: its message shows and the form is kept.
        fill(inquiry, 1, 3);
        submit.performClick();
        // The snackbar view exists only once a reply has been handled.
        TestServer.await(() -> inquiry.findViewById(R.id.snackbar_text) != null);
        assertEquals("Property not found.", text(inquiry, R.id.snackbar_text));
        // Five seconds pass so this snackbar can leave; otherwise its view would satisfy the next
        // wait at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        server.stop();
        submit.performClick();
        TestServer.await(() -> inquiry.findViewById(R.id.snackbar_text) != null);
        // With the server stopped, the message is the connection error.
        assertTrue(text(inquiry, R.id.snackbar_text).startsWith("Failed to connect"));
        // The form still holds the message, and nothing was stored on the server.
        assertEquals(VALUES[3], text(inquiry, FIELDS[3]));
        assertEquals(0, server.db().getAsJsonArray("inquiries").size());
    }
}
