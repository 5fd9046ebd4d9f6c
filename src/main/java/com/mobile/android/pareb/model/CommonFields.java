/*
 * Shared constants: a currency label, snackbar type tags, HTTP status codes, key names for user
 * details, and request codes for camera, gallery, place search and property posting results. Each
 * member is a compile-time constant, so Java inlines it into the code that uses it, and changing a
 * value means recompiling those users.
 */
package com.mobile.android.pareb.model;

public class CommonFields {
    public static final String phpCurrency = "P";

    public static final String snackBarInfo = "info";
    public static final String snackBarError = "error";

    /**
     * These are standard HTTP status values: 200 is OK and 408 is Request Timeout.
     */
    public static final int serverResponseCodeOK = 200;
    public static final int serverResponseCodeTimeout = 408;

    public static final String LOGIN_PREF = "login_pref";
    public static final String LOGIN_STATUS = "login_status";

    /**
     * Each key must stay unique among the keys kept in one store, or two user fields would
     * overwrite each other.
     */
    public static final String USER_ID = "user_id";
    public static final String EMAIL_ADDRESS = "email_address";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String DISPLAY_NAME = "display_name";
    public static final String MOBILE_NO = "mobile_no";
    public static final String BLOG_NAME = "blog_name";
    public static final String SITE_TITLE = "site_title";
    public static final String SITE_DESC = "site_desc";
    public static final String SITE_LOGO = "site_logo";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String BIO = "bio";
    public static final String FAX_NO = "fax_no";
    public static final String OFFICE_NO = "office_no";
    public static final String FB_URL = "fb_url";
    public static final String TWITTER_URL = "twitter_url";
    public static final String GOOGLE_PLUS_URL = "google_plus_url";
    public static final String LINKED_IN_URL = "linked_in_url";
    public static final String PRC = "prc";
    public static final String HLURB = "hlurb";
    public static final String MOBILE_NO2 = "mobile_no2";

    /**
     * The two camera codes differ (2 here, 2121 below), so a result handler must test the code
     * that was passed when the request started.
     */
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_GALLERY = 3;

    public static final int CAMERA_REQUEST_CODE = 2121;
    public static final int PICK_IMAGE_REQUEST_CODE = 2122;
    public static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 2123;

    public static final int POST_PROPERTY_REQUEST_CODE = 33;
}
