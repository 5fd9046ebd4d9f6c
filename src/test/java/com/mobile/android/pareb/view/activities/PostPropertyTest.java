/*
 * Robolectric tests drive PostPropertyActivity, the property form, against the in-process
 * TestServer, and read the server's JSON store back through property() to check what was posted.
 * Gallery, png, pickFromGallery and takePicture play the media store and camera by answering the
 * form's pending activity-for-result intents. set and items work text fields and spinners by their
 * visible text, and loaded waits until the form's lists have arrived. setUp restarts the server,
 * registers Gallery, makes the pick and capture intents resolvable and grants the three
 * permissions, so a test can open the gallery or camera at once unless it denies them itself.
 * Tests that open the form from PropertyListActivity end by feeding the form's result back to the
 * list.
 */
package com.mobile.android.pareb.view.activities;

import static com.mobile.android.pareb.view.activities.MyPropertiesTest.assertSnackbar;
import static com.mobile.android.pareb.view.activities.MyPropertiesTest.cell;
import static com.mobile.android.pareb.view.activities.MyPropertiesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.places.a.b_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobile.android.pareb.R;
import com.mobile.android.pareb.TestServer;
import com.mobile.android.pareb.server.ListingServer;
import com.mobile.android.pareb.view.adapter.PostPropertyImageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PostPropertyTest {
    /**
     * Granted in setUp and denied again only in permissionsAreAskedAtFirstUse; the same array
     * serves both calls.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Replaced by each TestServer.restart(), including the one in the middle of
     * postNewPropertyFromTheToolbar, so property() reads the store of the server that is currently
     * running.
     */
    private ListingServer server;

    /** The device's media store: its one row's DATA column is the picked file's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; pickFromGallery sets it before
         * it delivers the result, and it keeps its last value between calls.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.restart();
        TestServer.resetSnackbars();
        // Registers Gallery under the authority media, which is the authority of the Uri that
        // pickFromGallery returns.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Giving the package manager a ResolveInfo for the pick and capture intents makes
        // Robolectric report a handler for them.
        for (Intent intent : new Intent[]{new Intent(Intent.ACTION_PICK).setType("image/*"), new Intent(MediaStore.ACTION_IMAGE_CAPTURE)}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
        }
        // Granted up front so the gallery and camera buttons launch straight away;
        // permissionsAreAskedAtFirstUse revokes them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() {
        TestServer.awaitReplies();
    }

    /**
     * Writes an 8 by 8 RGB PNG whose pixels are all zero, creating missing parent directories
     * first, because the camera's output path may point into a folder that does not exist yet.
     */
    private static void png(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Plays the gallery: the picked image comes back as a media-store Uri. */
    private static void pickFromGallery(PostPropertyActivity form) throws Exception {
        // The click must come first: it queues the pick intent that receiveResult below answers.
        form.findViewById(R.id.imageViewGallery).performClick();
        // A real file is needed because the form reads the path that Gallery reports; deleteOnExit
        // removes it when the JVM ends.
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        png(file);
        Gallery.path = file.getPath();
        // The trailing 7 in this Uri is never read, since Gallery.query ignores the Uri.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    /** Plays the camera: the capture is written where the app asked; returns that path. */
    private static String takePicture(PostPropertyActivity form) throws Exception {
        // Call this only after the take-picture click. It consumes the queued capture intent, and
        // with none queued the next line fails on null. The result carries no data Intent because
        // the image is found at EXTRA_OUTPUT.
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(output.getPath()));
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        return output.getPath();
    }

    /** Types into text fields and chooses spinner entries by their text: id, value, id, value... */
    private static void set(View root, Object... idsAndValues) {
        // Arguments come in id and value pairs: an odd count fails on idsAndValues[i + 1], and a
        // view that is neither a Spinner nor an EditText fails the cast.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            View view = root.findViewById((Integer) idsAndValues[i]);
            if (view instanceof Spinner) {
                ((Spinner) view).setSelection(items(root, (Integer) idsAndValues[i]).indexOf(idsAndValues[i + 1]));
                // The condition is already true, so this adds no wait of its own after a
                // selection. The city and municipality asserts that follow a province choice rely
                // on whatever await processes before it checks.
                TestServer.await(() -> true);
            } else {
                ((EditText) view).setText((String) idsAndValues[i + 1]);
            }
        }
    }

    /**
     * Collects each entry's toString, placeholder included, so a spinner that holds only its
     * placeholder has size 1; this is why loaded waits for sizes above 1.
     */
    private static List<String> items(View root, int spinnerId) {
        Spinner spinner = root.findViewById(spinnerId);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) l.add(spinner.getItemAtPosition(i).toString());
        return l;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds the activity through setup(), then blocks until the feature list has rows and the
     * province, type and status spinners hold more than their placeholder. The tests pass a null
     * intent for a blank form.
     */
    private static PostPropertyActivity loaded(Intent intent) {
        PostPropertyActivity form = Robolectric.buildActivity(PostPropertyActivity.class, intent).setup().get();
        View root = form.getWindow().getDecorView();
        TestServer.await(() -> ((RecyclerView) form.findViewById(R.id.propertyFeatureList)).getAdapter().getItemCount() > 0
                && items(root, R.id.spinnerPropertyProvince).size() > 1 && items(root, R.id.spinnerPropertyType).size() > 1
                && items(root, R.id.spinnerPropertyStatus).size() > 1);
        return form;
    }

    /**
     * Fills every field that missingFieldsAreFlaggedAndNothingIsSent sees flagged, then answers
     * the address click's pending intent with a place built from b_2 extras. Name and address
     * become the address text joined by a comma, "Ayala Center, Cebu Business Park". Spinner
     * values must match the loaded entries exactly.
     */
    private static void fillRequired(PostPropertyActivity form) {
        set(form.getWindow().getDecorView(), R.id.editTextPropertyTitle, "Garden Villa", R.id.editTextPropertyDescription, "Quiet street",
                R.id.editTextPropertyPricePostfixText, "total", R.id.editTextPropertyId, "GV-1", R.id.spinnerPropertyType, "Townhouse",
                R.id.spinnerPropertyStatus, "For Sale", R.id.spinnerPropertyProvince, "Cebu", R.id.spinnerPropertyBedroom, "3",
                R.id.spinnerPropertyBathroom, "2", R.id.spinnerPropertyGarage, "1");
        form.findViewById(R.id.editTextPropertyAddress).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(b_2.NAME, "Ayala Center").putExtra(b_2.ADDRESS, "Cebu Business Park").putExtra(b_2.LATITUDE, 10.318).putExtra(b_2.LONGITUDE, 123.905));
    }

    private JsonObject property(int index) {
        return server.db().getAsJsonArray("properties").get(index).getAsJsonObject();
    }

    /** Each stored image's caption and featured mark. */
    private static String images(JsonObject p) {
        // Each image gives its caption and flag, joined by "|"; with two images where only the
        // second is featured, the result is "Gate false|Yard true".
        List<String> l = new ArrayList<>();
        for (JsonElement i : p.getAsJsonArray("images")) {
            l.add(i.getAsJsonObject().get("caption").getAsString() + " " + i.getAsJsonObject().get("featured").getAsBoolean());
        }
        return String.join("|", l);
    }

    /** Opens the form from the toolbar of a logged-in user's My Properties. */
    private static IntentForResult openForm(PropertyListActivity list) {
        // performIdentifierAction returns false when nothing handles that menu id, so this fails
        // if the toolbar has no post action.
        assertTrue(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_for_post_property, 0));
        IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // Both ways of opening the form are checked for request code 33; open.intent is handed
        // back later through receiveResult, so the list can match the result to this request.
        assertEquals(33, open.requestCode);
        return open;
    }

    @Test
    public void postNewPropertyFromTheToolbar() throws Exception {
        PropertyListActivity list = MyPropertiesTest.loggedIn();
        RecyclerView mine = MyPropertiesTest.myProperties(list);
        IntentForResult open = openForm(list);
        PostPropertyActivity form = loaded(open.intent);
        View root = form.getWindow().getDecorView();
        RecyclerView features = form.findViewById(R.id.propertyFeatureList);
        // Each spinner starts with a placeholder entry at position 0.
        assertEquals("[Property type, House and Lot, Condominium, Townhouse, Lot, Commercial]", items(root, R.id.spinnerPropertyType).toString());
        assertEquals("For Rent", items(root, R.id.spinnerPropertyStatus).get(1));
        assertEquals("Swimming Pool", text(cell(features, 0)));
        assertEquals("[Province, Cebu, Davao del Sur, Rizal]", items(root, R.id.spinnerPropertyProvince).toString());
        set(root, R.id.spinnerPropertyProvince, "Rizal", R.id.spinnerPropertyProvince, "Province");
        assertEquals("[City]", items(root, R.id.spinnerPropertyCity).toString());
        set(root, R.id.spinnerPropertyProvince, "Cebu");
        assertEquals("[City, Cebu City, Lapu-Lapu City, Mandaue City]", items(root, R.id.spinnerPropertyCity).toString());
        assertEquals("[Municipality, Consolacion, Liloan]", items(root, R.id.spinnerPropertyMunicipality).toString());

        RecyclerView images = form.findViewById(R.id.propertyImageList);
        // Gallery first, then camera, so image cell 0 is the picked file and cell 1 is the photo.
        pickFromGallery(form);
        form.findViewById(R.id.imageViewTakePicture).performClick();
        takePicture(form);
        set(cell(images, 0), R.id.editTextCaption, "Gate");
        set(cell(images, 1), R.id.editTextCaption, "Yard");
        // Only the second image is marked featured.
        cell(images, 1).findViewById(R.id.checkBoxFeatured).performClick();
        // Feature cells 1 and 4 are ticked; they are stored below as the ids "22" and "25", not as
        // their positions.
        cell(features, 1).performClick();
        cell(features, 4).performClick();

        // The autocomplete screen first fails, then returns a place.
        form.findViewById(R.id.editTextPropertyAddress).performClick();
        Intent place = shadowOf(form).getNextStartedActivityForResult().intent;
        settle();
        // Result code 2 with a b_2 status message is handled as a failure: the message appears in
        // a snackbar and the find-address button stays disabled, because no place has been chosen
        // yet.
        shadowOf(form).receiveResult(place, 2, new Intent().putExtra(b_2.STATUS_MESSAGE, "Places unavailable"));
        assertSnackbar(form, "Places unavailable");
        assertFalse(form.findViewById(R.id.buttonFindAddress).isEnabled());
        // fillRequired clicks the address field again and this time answers RESULT_OK with a
        // place, which enables the find-address button.
        fillRequired(form);
        assertEquals("Ayala Center, Cebu Business Park", text(form.findViewById(R.id.editTextPropertyAddress)));
        assertTrue(form.findViewById(R.id.buttonFindAddress).isEnabled());
        form.findViewById(R.id.buttonFindAddress).performClick();
        Intent map = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map Uri combines the place's latitude and longitude, 10.318,123.905, with the
        // address text in parentheses.
        assertEquals("http://maps.google.com/maps?q=loc:10.318,123.905 (Ayala Center, Cebu Business Park)", map.getDataString());

        set(root, R.id.spinnerPropertyCity, "Mandaue City");
        // Each click appends one detail row to linearLayoutADSubParent.
        form.findViewById(R.id.linearLayoutAddDynamicDetails).performClick();
        form.findViewById(R.id.linearLayoutAddDynamicDetails).performClick();
        ViewGroup rows = form.findViewById(R.id.linearLayoutADSubParent);
        set(rows.getChildAt(0), R.id.editTextPropertyADTitle, "Floor", R.id.editTextPropertyADValue, "2");
        set(rows.getChildAt(1), R.id.editTextPropertyADTitle, "Gone", R.id.editTextPropertyADValue, "x");
        // Removing row 1 shifts the row that followed it into index 1, so the next set fills a
        // different row and "Gone" is never sent.
        rows.getChildAt(1).findViewById(R.id.imageViewADRemove).performClick();
        set(rows.getChildAt(1), R.id.editTextPropertyADTitle, "Lot", R.id.editTextPropertyADValue, "corner");
        // The first submit fails; the one after it sends each detail row once.
        server.stop();
        // With the server stopped this submit fails; the await waits until the button is enabled
        // again, which marks the end of the failed request.
        form.findViewById(R.id.buttonSubmitProperty).performClick();
        TestServer.await(() -> form.findViewById(R.id.buttonSubmitProperty).isEnabled());
        // The field must be reassigned because property() reads server.db() of the running server.
        server = TestServer.restart();
        form.findViewById(R.id.buttonSubmitProperty).performClick();
        // A successful post finishes the form, so isFinishing is the wait condition.
        TestServer.await(form::isFinishing);
        // The seeded store holds 12 properties, as missingFieldsAreFlaggedAndNothingIsSent checks,
        // so the new post sits at index 12.
        JsonObject posted = property(12);
        List<String> values = new ArrayList<>();
        for (String f : "title desc type status province city municipality bedrooms bathrooms garages price_postfix id address latitude longitude".split(" ")) {
            values.add(posted.get("property_" + f).getAsString());
        }
        // Text fields are stored as typed. The type, status, province and city choices are stored
        // as numeric values; the municipality, which was never chosen, goes as 0. Latitude and
        // longitude come from the place extras.
        assertEquals("Garden Villa|Quiet street|3|12|31|43|0|3|2|1|total|GV-1|Ayala Center, Cebu Business Park|10.318|123.905", String.join("|", values));
        assertEquals("[\"22\",\"25\"]", posted.get("property_features").toString());
        assertEquals("[{\"title\":\"Floor\",\"value\":\"2\"},{\"title\":\"Lot\",\"value\":\"corner\"}]", posted.get("property_addition_dtls").toString());
        assertEquals("Gate false|Yard true", images(posted));

        settle();
        // The list learns the outcome only through this hand-off of the form's result code and
        // Intent under the original request.
        shadowOf(list).receiveResult(open.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list reloads to 5 rows, with the new post first.
        TestServer.await(() -> mine.getAdapter().getItemCount() == 5);
        assertEquals("Garden Villa", text(cell(mine, 0).findViewById(R.id.textViewTitle)));
        assertSnackbar(list, list.getString(R.string.new_property_posted));
    }

    @Test
    public void editOwnPropertyFromItsRow() throws Exception {
        // Changed in the store before the list loads, so the bathroom choice of 2 asserted below
        // comes from the edited store.
        property(0).addProperty("property_bathrooms", "2");
        PropertyListActivity list = MyPropertiesTest.loggedIn();
        // Row 3 of My Properties opens post 101, which the later asserts on property(0) show to be
        // the first stored property.
        cell(MyPropertiesTest.myProperties(list), 3).performClick();
        IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(33, open.requestCode);
        assertEquals("101", open.intent.getStringExtra("post_id"));
        PostPropertyActivity form = loaded(open.intent);
        // The city list fills only after the province is restored, so the wait in loaded is not
        // enough here.
        TestServer.await(() -> items(form.getWindow().getDecorView(), R.id.spinnerPropertyCity).size() > 1);
        List<String> selected = new ArrayList<>();
        for (int id : new int[]{R.id.spinnerPropertyType, R.id.spinnerPropertyStatus, R.id.spinnerPropertyProvince, R.id.spinnerPropertyCity,
                R.id.spinnerPropertyBedroom, R.id.spinnerPropertyBathroom, R.id.spinnerPropertyGarage}) {
            selected.add(((Spinner) form.findViewById(id)).getSelectedItem().toString());
        }
        assertEquals("[Condominium, For Rent, Cebu, Cebu City, 1, 2, 0]", selected.toString());
        assertEquals("Studio Condo near IT Park", text(form.findViewById(R.id.editTextPropertyTitle)));
        RecyclerView features = form.findViewById(R.id.propertyFeatureList);
        assertTrue(((CheckBox) cell(features, 0)).isChecked());
        assertFalse(((CheckBox) cell(features, 1)).isChecked());
        assertEquals("12th", text(((ViewGroup) form.findViewById(R.id.linearLayoutADSubParent)).getChildAt(0).findViewById(R.id.editTextPropertyADValue)));
        RecyclerView images = form.findViewById(R.id.propertyImageList);
        assertEquals("Living area", text(cell(images, 0).findViewById(R.id.editTextCaption)));
        assertTrue(((CheckBox) cell(images, 0).findViewById(R.id.checkBoxFeatured)).isChecked());
        assertEquals("Bathroom", text(cell(images, 1).findViewById(R.id.editTextCaption)));

        // Removing a stored image asks for confirmation; the positive button deletes it on the
        // server at once, before any submit, as the assert on property(0) shows.
        cell(images, 1).findViewById(R.id.imageButtonRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> images.getAdapter().getItemCount() == 1);
        assertEquals("Living area true", images(property(0)));

        // A stored caption changes; two new images follow, the last one featured.
        set(cell(images, 0), R.id.editTextCaption, "Sala");
        pickFromGallery(form);
        form.findViewById(R.id.imageViewTakePicture).performClick();
        takePicture(form);
        set(cell(images, 1), R.id.editTextCaption, "Pool");
        set(cell(images, 2), R.id.editTextCaption, "Roof");
        // Marking Roof as featured clears the mark on the stored image, which was featured before;
        // after the update only Roof is featured.
        cell(images, 2).findViewById(R.id.checkBoxFeatured).performClick();
        set(form.getWindow().getDecorView(), R.id.editTextPropertyTitle, "Studio Condo, renovated");
        form.findViewById(R.id.buttonSubmitProperty).performClick();
        TestServer.await(form::isFinishing);
        assertEquals("Studio Condo, renovated", property(0).get("property_title").getAsString());
        assertEquals("2", property(0).get("property_bathrooms").getAsString());
        assertEquals("[\"21\",\"23\",\"27\"]", property(0).get("property_features").toString());
        assertEquals("Sala false|Pool false|Roof true", images(property(0)));
        settle();
        shadowOf(list).receiveResult(open.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertSnackbar(list, list.getString(R.string.update_property_created));
    }

    @Test
    public void missingFieldsAreFlaggedAndNothingIsSent() throws Exception {
        // Cebu has no municipalities here, so its municipality stays the placeholder.
        server.db().getAsJsonArray("provinces").get(0).getAsJsonObject().add("municipalities", new JsonObject());
        PostPropertyActivity form = loaded(null);
        // Submitting an untouched form sets the required error on each text field and on the
        // upload label, colours the unchosen type spinner red and shows a single snackbar.
        form.findViewById(R.id.buttonSubmitProperty).performClick();
        for (int id : new int[]{R.id.editTextPropertyTitle, R.id.editTextPropertyAddress, R.id.editTextPropertyDescription,
                R.id.editTextPropertyPricePostfixText, R.id.editTextPropertyId, R.id.textViewUploadImages}) {
            assertEquals(form.getString(R.string.required), ((TextView) form.findViewById(id)).getError());
        }
        assertEquals(Color.RED, ((TextView) ((Spinner) form.findViewById(R.id.spinnerPropertyType)).getSelectedView()).getCurrentTextColor());
        assertSnackbar(form, form.getString(R.string.some_fields_required));

        // Every required field but no image.
        fillRequired(form);
        settle();
        form.findViewById(R.id.buttonSubmitProperty).performClick();
        // With no image the form stops before sending: the button stays enabled and the store
        // still holds 12 properties.
        assertSnackbar(form, form.getString(R.string.no_images_found));
        assertTrue(form.findViewById(R.id.buttonSubmitProperty).isEnabled());
        assertEquals(12, server.db().getAsJsonArray("properties").size());
    }

    @Test
    public void permissionsAreAskedAtFirstUse() throws Exception {
        // With all three denied, the first gallery and camera clicks request permissions instead
        // of launching anything.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        PostPropertyActivity form = loaded(null);
        form.findViewById(R.id.imageViewGallery).performClick();
        PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // Cleared so that the assertNull below sees only activities started after the permission
        // result.
        shadowOf(form).clearNextStartedActivities();
        // -1 is PERMISSION_DENIED; the form answers with a dialog and starts no picker.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals(form.getString(R.string.gallery_not_granted), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        assertNull(shadowOf(form).getNextStartedActivity());

        form.findViewById(R.id.imageViewTakePicture).performClick();
        asked = shadowOf(form).getLastRequestedPermission();
        shadowOf(form).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[n] holds only zeros, which is PERMISSION_GRANTED for every requested permission;
        // the shadow grant on the line above makes the app's own permission checks agree with this
        // result.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        String path = takePicture(form);
        PostPropertyImageAdapter images = (PostPropertyImageAdapter) ((RecyclerView) form.findViewById(R.id.propertyImageList)).getAdapter();
        assertEquals(1, images.getItemCount());
        // The captured image is kept under the file path that the form put in EXTRA_OUTPUT.
        assertEquals(path, images.getItems().get(0).getUri());
    }

    @Test
    public void aTimedOutPostClosesTheFormAsProbablyPosted() throws Exception {
        PropertyListActivity list = MyPropertiesTest.loggedIn();
        MyPropertiesTest.myProperties(list);
        IntentForResult open = openForm(list);
        PostPropertyActivity form = loaded(open.intent);
        // Called directly with a null result: a plain connection error keeps the form open and
        // shows the message.
        form.onPostPropertyResult(null, "failed to connect");
        assertFalse(form.isFinishing());
        assertSnackbar(form, "failed to connect");
        // A "timeout" message instead finishes the form, and its result makes the list show
        // timeout_message.
        form.onPostPropertyResult(null, "timeout");
        assertTrue(form.isFinishing());
        settle();
        shadowOf(list).receiveResult(open.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertSnackbar(list, list.getString(R.string.timeout_message));
    }
}
