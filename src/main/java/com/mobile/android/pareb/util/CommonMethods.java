/*
 * Static helpers shared across screens: permission checks that lead into camera capture or gallery
 * pick, snackbar and dialog builders, Glide image loading, and access to the "login_pref"
 * SharedPreferences. The camera path runs checkCameraPermissions to captureImage or
 * requestCameraPermission, with createImageFile and getTimestamp naming the output. The gallery
 * path runs checkGalleryPermission to pickImageFromGallery or requestGalleryPermission. Started
 * activities and permission requests report back to the calling activity under the CommonFields
 * request codes. Three static fields carry state between calls, so each caller sees the last
 * dialog, capture Uri and prefs handle left by the one before.
 */
package com.mobile.android.pareb.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.android.pareb.R;
import com.mobile.android.pareb.model.CommonFields;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

@SuppressWarnings({"JavadocReference", "unused"})
public class CommonMethods extends AppCompatActivity {

    // Reassigned by every pref getter and setter and by onCreate, always to the same "login_pref"
    // file in private mode.
    public static SharedPreferences loginPrefs;
    // Only the most recently created dialog is kept, and dismissProgressDialog acts on that one
    // alone.
    private static ProgressDialog progressDialog;
    // Uri of the output file handed to the camera by the last captureImage call, or null after a
    // failed one; checkCameraPermissions returns it.
    private static Uri imageFile;
    private static final String debugTag = "CommonMethods";
    /**
     * Permissions required for Camera
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    // With a null context no dialog is made, and the one from the previous call, possibly null, is
    // returned. The dialog comes back unshown; the back key can cancel it but a touch outside
    // cannot.
    public static ProgressDialog createProgressDialog(Context context, String message) {
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    public static Uri checkCameraPermissions(final Activity activity) {
        Log.d(activity.getLocalClassName(), "Checking permissions...");

        // Check if the storage and camera permissions have been granted
        int permissionCheck = android.support.v4.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted; storage granted and camera denied gives 0 + 0 - 1 = -1 and takes the
        // request branch.
        permissionCheck += android.support.v4.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionCheck += android.support.v4.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // Camera permission is available
            Log.d(activity.getLocalClassName(), "Camera permissions have already been granted.");
            captureImage(activity);
        } else {
            // Camera permission has not been granted and must be requested.
            Log.d(activity.getLocalClassName(), "Camera permissions has NOT been granted. Requesting permissions.");
            requestCameraPermission(activity);
        }

        // When permissions were missing, no capture starts here and the Uri left by an earlier
        // call, or null, is returned.
        return imageFile;
    }

    // Returns an unshown builder, or null for a null context; both request methods chain
    // setPositiveButton onto the result, so they need a non-null context. An icon of 0 means no
    // icon.
    public static AlertDialog.Builder buildAlertDialog(Context context, String title, String message, int icon) {
        if (context != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            if (icon != 0) alertDialog.setIcon(icon);
            return alertDialog;
        }
        return null;
    }

    // Builds only the path; the file itself is not created. The name is IMG_ plus getTimestamp's
    // yyyyMMdd_HHmmss stamp plus .jpg, so two calls within the same second give the same path.
    // Returns null when the pictures directory is absent and mkdirs fails.
    public static File createImageFile(Context context) {
        File pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!pictureDir.exists() && !pictureDir.mkdirs()) {
            return null;
        } else {
            String timeStamp = getTimestamp();
            return new File(pictureDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }
    }

    // Null and "" both map to ""; any other string, including one of only spaces, is returned
    // unchanged.
    public static String nullToEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    // The dialog and its strings use context, while the request itself goes through activity; the
    // result reaches that activity's permission callback under REQUEST_CODE_GALLERY, and the
    // gallery is not opened here.
    public static void requestGalleryPermission(final Activity activity, Context context) {
        // Provide an additional rationale to the user if the permission was not granted
        // and the user would benefit from additional context for the use of the permission.
        // For example if the user has previously denied the permission.
        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.d(activity.getLocalClassName(), "Displaying gallery permission rationale");
            buildAlertDialog(context,
                    context.getString(R.string.gallery_title),
                    context.getString(R.string.gallery_rationale),
                    0).setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    android.support.v4.app.ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CommonFields.REQUEST_CODE_GALLERY);
                }
            }).setNeutralButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        } else {
            // Gallery permission has not been granted. Request it directly.
            Log.d(activity.getLocalClassName(), "Request gallery permission...");
            android.support.v4.app.ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CommonFields.REQUEST_CODE_GALLERY);
        }
    }

    public static void showColoredSnackbar(Context context, View mLayout, String message) {

        // Laid out like showSnackbar, but with colorAccent for text and action and the
        // border_highlight drawable as background.
        Snackbar snackbar = Snackbar.make(mLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // These wrap-content, center-gravity params later replace the snackbar view's own layout
        // params.
        params.gravity = Gravity.CENTER;

        // snackbar_text is the design library's message view inside the snackbar, looked up so its
        // color can change.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);

        snackbar.setActionTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorAccent));
        sbView.setBackground(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.border_highlight));
        textView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorAccent));

        sbView.setLayoutParams(params);

        snackbar.show();
    }

    /**
     * Load an image into an ImageView.
     *
     * @param context   the activity's context.
     * @param imageView    the image view to load the image into.
     */
    public static void loadImage(final Context context, String imageUrl, ImageView imageView) {

        // A null imageView skips the load. Results are cached on disk in every form, with the
        // placeholder shown while loading and the error drawable on failure.
        if (imageView != null) {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.error)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    // Empty values are written too, so logout clears user_id and no old user's field is kept.
    public static void saveStringPref (Context context, String key, String value) {
        loginPrefs = context.getSharedPreferences("login_pref",
                MODE_PRIVATE);
        // apply() writes to disk in the background, while the new value is visible to
        // getStringPref at once.
        loginPrefs.edit().putString(key, value).apply();
    }

    public static void saveBooleanPref (Context context, String key, boolean value) {
        loginPrefs = context.getSharedPreferences("login_pref",
                MODE_PRIVATE);
        // Read back by getBooleanPref, which gives false for a key never written.
        loginPrefs.edit().putBoolean(key, value).apply();
    }

    public static void showSnackbar(View mLayout, String message) {
        Snackbar snackbar = Snackbar.make(mLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        // Plain variant: black text and action on white.
        snackbar.setActionTextColor(Color.BLACK);
        sbView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);

        sbView.setLayoutParams(params);

        snackbar.show();
    }

    public static void showSnackbarWithType(View mLayout, String message, String type) {
        Snackbar snackbar = Snackbar.make(mLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        // Only "error", in any letter case, gives red text and action; any other type is black,
        // and a null type throws NullPointerException.
        if (type.equalsIgnoreCase("error")) {
            snackbar.setActionTextColor(Color.RED);
            sbView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.RED);
        } else {
            snackbar.setActionTextColor(Color.BLACK);
            sbView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
        }

        sbView.setLayoutParams(params);

        snackbar.show();
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static boolean isIntentAvailable(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity accepts the intent as a default-category match; both
        // start methods check this first, so a missing handler means nothing starts.
        return list.size() > 0;
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null gives false instead of throwing; otherwise the whole sequence must match Android's
        // EMAIL_ADDRESS pattern.
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /*
      Does as <b>safe</b> (null or isEmpty safe) <b>Integer.valueOf</b> call
   */
    static public int parseInt(String value) {
        // Null or "" give 0, and "42" gives 42; other non-numeric text such as " 7" throws
        // NumberFormatException from Integer.valueOf.
        return (TextUtils.isEmpty(value)) ? 0 : Integer.valueOf(value);
    }

    public static Uri captureImage(Activity activity) {
        Log.d(activity.getLocalClassName(), "image_capture");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // Any exception while building the file or its Uri falls to the catch below.
            File file = createImageFile(activity.getBaseContext());
            imageFile = Uri.fromFile(file);
        } catch (Exception e) {
            Log.d("bbb", "exception: " + e.getLocalizedMessage());
            // With no file to write to, the camera is not started and an earlier capture is kept.
            imageFile = null;
        }

        // EXTRA_OUTPUT asks the camera app to save the full-size picture at this Uri.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFile);

        // The camera starts only with a Uri and an available handler, and its result returns under
        // CAMERA_REQUEST_CODE. After a failure imageFile is null, so this method and a following
        // checkCameraPermissions both return null.
        if (imageFile != null && isIntentAvailable(cameraIntent, activity.getBaseContext())) {
            activity.startActivityForResult(cameraIntent, CommonFields.CAMERA_REQUEST_CODE);
        }
        return imageFile;
    }

    // Unlike loadImage, this skips both disk and memory caches, so the URL is fetched again on
    // every call; no placeholder or error drawable is set.
    public static void loadProfileImage(final Context context, String imageUrl, ImageView imageView) {

        if (imageView != null) {
            Log.d(CommonMethods.class.getSimpleName(), "loadProfileImageUrl imageView != null");
            Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }

    // A key never written gives false.
    public static boolean getBooleanPref (Context context, String key) {
        loginPrefs = context.getSharedPreferences("login_pref",
                MODE_PRIVATE);
        return loginPrefs.getBoolean(key, false);
    }

    public static String getStringPref (Context applicationContext, String key) {
        loginPrefs = applicationContext.getSharedPreferences("login_pref",
                MODE_PRIVATE);
        // A missing key gives "", the same as a stored empty value, so callers cannot tell the two
        // apart.
        return loginPrefs.getString(key, "");
    }

    // If any of the three permissions needs a rationale, the dialog is shown first. Either branch
    // requests all three PERMISSIONS_CAMERA entries together under REQUEST_CODE_CAMERA, even those
    // already granted.
    public static void requestCameraPermission(final Activity activity) {
        // Provide an additional rationale to the user if the permission was not granted
        // and the user would benefit from additional context for the use of the permission.
        // For example if the user has previously denied the permission.
        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA)) {
            Log.d(activity.getLocalClassName(), "Displaying camera permissions rationale");
            buildAlertDialog(activity,
                    activity.getString(R.string.camera_title),
                    activity.getString(R.string.camera_rationale),
                    0).setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    android.support.v4.app.ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, CommonFields.REQUEST_CODE_CAMERA);
                }
            }).setNeutralButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        } else {
            // Camera permission has not been granted. Request it directly.
            Log.d(activity.getLocalClassName(), "Request camera permissions...");
            android.support.v4.app.ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, CommonFields.REQUEST_CODE_CAMERA);
        }
    }

    // Unlike the camera check, only READ_EXTERNAL_STORAGE is needed; the activity is passed as
    // both the Activity and the Context for the rationale dialog.
    public static void checkGalleryPermission(Activity activity) {

        Log.d(activity.getLocalClassName(), "Checking permissions...");

        // Check if the READ_EXTERNAL_STORAGE permission has been granted
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission has NOT been granted and must be requested.
            Log.d(activity.getLocalClassName(), "Gallery permission has NOT been granted. Requesting permission.");
            requestGalleryPermission(activity, activity);
        } else {
            // Gallery permission has already been granted.
            Log.d(activity.getLocalClassName(), "Gallery permission have already been granted.");
            pickImageFromGallery(activity);
        }
    }

    public static void pickImageFromGallery(Activity activity) {
        // Pick an Image
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Start the Intent
        if (isIntentAvailable(intent, activity.getBaseContext())) {
            activity.startActivityForResult(intent, CommonFields.PICK_IMAGE_REQUEST_CODE);
        }
    }

    // Does nothing when no dialog was created or it is not showing.
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    public static String getTimestamp() {
        // Uses the device's default time zone and locale; for example, 9:05:03 pm gives 210503 for
        // the HHmmss part.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    public static int randomId() {
        Random rand = new Random();
        // nextInt(10000) gives 0 to 9999, so results run from 1 to 10000 inclusive, and the same
        // id can come up on separate calls.
        return 1 + rand.nextInt(10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this class runs as an activity, it opens the same "login_pref" file the static
        // helpers use.
        loginPrefs = getSharedPreferences("login_pref",
                MODE_PRIVATE);
    }
}
