/*
 * Builds a read-only profile page from the user details kept in preferences, under the keys
 * LoginActivity writes on a successful login. All work happens in onCreate. It binds a container
 * row and a value text view for each field, then reads every value. Rows whose value is empty are
 * hidden, and the text views are filled. The profile image is loaded only when a URL is stored.
 * The display-name line is not hidden; instead it falls back to an unknown-name string.
 */
package com.mobile.android.pareb.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.android.pareb.R;
import com.mobile.android.pareb.presenter.MainApplication;
import com.mobile.android.pareb.util.CommonMethods;

public class ProfileActivity extends AppCompatActivity {
    private static final String debugTag = "ProfileActivity";

    private Toolbar toolbar;
    private TextView tVToolbarTitle;

    /**
     * Filled only when a profile image URL is stored; otherwise it keeps whatever the layout gives
     * it.
     */
    private ImageView iVProfile;
    /**
     * The name line is not one of the rows hidden below. It always receives either the stored
     * display name or the unknown fallback.
     */
    private TextView tVName;

    /**
     * Each LinearLayout wraps one labelled field row. Its visibility follows whether the matching
     * stored value is empty, and GONE is used rather than INVISIBLE, so a missing detail takes up
     * no space in the list.
     */
    private LinearLayout linearLayoutEmail;
    private LinearLayout linearLayoutMobile;
    private LinearLayout linearLayoutBlog;
    private LinearLayout linearLayoutSiteTitle;
    private LinearLayout linearLayoutSiteDesc;
    private LinearLayout linearLayoutSiteLogo;
    private LinearLayout linearLayoutFirstName;
    private LinearLayout linearLayoutLastName;
    private LinearLayout linearLayoutBio;
    private LinearLayout linearLayoutPrc;
    private LinearLayout linearLayoutHlurb;
    private LinearLayout linearLayoutMobileNo2;
    private LinearLayout linearLayoutOfficeNo;
    private LinearLayout linearLayoutFbUrl;
    private LinearLayout linearLayoutTwitterUrl;
    private LinearLayout linearLayoutGooglePlusUrl;
    private LinearLayout linearLayoutLinkedInUrl;

    /**
     * Value views, paired one-to-one with the rows above. Each one gets its text even when its row
     * is hidden, so the row's visibility alone decides what the user sees.
     */
    private TextView tVEmail;
    private TextView tVMobile;
    private TextView tVBlog;
    private TextView tVSiteTitle;
    private TextView tVSiteDesc;
    private TextView tVSiteLogo;
    private TextView tVFirstName;
    private TextView tVLastName;
    private TextView tVBio;
    private TextView tVPrc;
    private TextView tVHlurb;
    private TextView tVMobileNo2;
    private TextView tVOfficeNo;
    private TextView tVFbUrl;
    private TextView tVTwitterUrl;
    private TextView tVGooglePlusUrl;
    private TextView tVLinkedInUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon does the same as the system back button and returns to the previous
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Action bar display options
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tVToolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);

        iVProfile = (ImageView) findViewById(R.id.imageViewProfile);

        // These ids must exist in activity_profile. findViewById returns null for an id it cannot
        // find, and the setVisibility calls below would then throw.
        linearLayoutEmail = (LinearLayout) findViewById(R.id.linearLayoutEmailAddress);
        linearLayoutMobile = (LinearLayout) findViewById(R.id.linearLayoutMobileNo);
        linearLayoutBlog = (LinearLayout) findViewById(R.id.linearLayoutBlogName);
        linearLayoutSiteTitle = (LinearLayout) findViewById(R.id.linearLayoutSiteTitle);
        linearLayoutSiteDesc = (LinearLayout) findViewById(R.id.linearLayoutSiteDesc);
        linearLayoutSiteLogo = (LinearLayout) findViewById(R.id.linearLayoutSiteLogo);
        linearLayoutFirstName = (LinearLayout) findViewById(R.id.linearLayoutFirstName);
        linearLayoutLastName = (LinearLayout) findViewById(R.id.linearLayoutLastName);
        linearLayoutBio = (LinearLayout) findViewById(R.id.linearLayoutBio);
        linearLayoutPrc = (LinearLayout) findViewById(R.id.linearLayoutPrc);
        linearLayoutHlurb = (LinearLayout) findViewById(R.id.linearLayoutHlurb);
        linearLayoutMobileNo2 = (LinearLayout) findViewById(R.id.linearLayoutMobileNo2);
        linearLayoutOfficeNo = (LinearLayout) findViewById(R.id.linearLayoutOfficeNo);
        linearLayoutFbUrl = (LinearLayout) findViewById(R.id.linearLayoutFbUrl);
        linearLayoutTwitterUrl = (LinearLayout) findViewById(R.id.linearLayoutTwitterUrl);
        linearLayoutGooglePlusUrl = (LinearLayout) findViewById(R.id.linearLayoutGooglePlusUrl);
        linearLayoutLinkedInUrl = (LinearLayout) findViewById(R.id.linearLayoutLinkedInUrl);

        tVName = (TextView) findViewById(R.id.textViewName);

        tVEmail = (TextView) findViewById(R.id.textViewEmailAddress);
        tVMobile = (TextView) findViewById(R.id.textViewMobileNo);
        tVBlog = (TextView) findViewById(R.id.textViewBlogName);
        tVSiteTitle = (TextView) findViewById(R.id.textViewSiteTitle);
        tVSiteDesc = (TextView) findViewById(R.id.textViewSiteDesc);
        tVSiteLogo = (TextView) findViewById(R.id.textViewSiteLogo);
        tVFirstName = (TextView) findViewById(R.id.textViewFirstName);
        tVLastName = (TextView) findViewById(R.id.textViewLastName);
        tVBio = (TextView) findViewById(R.id.textViewBio);
        tVPrc = (TextView) findViewById(R.id.textViewPrc);
        tVHlurb = (TextView) findViewById(R.id.textViewHlurb);
        tVMobileNo2 = (TextView) findViewById(R.id.textViewMobileNo2);
        tVOfficeNo = (TextView) findViewById(R.id.textViewOfficeNo);
        tVFbUrl = (TextView) findViewById(R.id.textViewFbUrl);
        tVTwitterUrl = (TextView) findViewById(R.id.textViewTwitterUrl);
        tVGooglePlusUrl = (TextView) findViewById(R.id.textViewGooglePlusUrl);
        tVLinkedInUrl = (TextView) findViewById(R.id.textViewLinkedInUrl);

        // Each key matches one saved in LoginActivity's onLoginResult, so the two lists must
        // change together. The reads go through MainApplication's context rather than this
        // activity.
        String name = CommonMethods.getStringPref(MainApplication.getContext(), "display_name");
        String email = CommonMethods.getStringPref(MainApplication.getContext(), "email_address");
        String mobile = CommonMethods.getStringPref(MainApplication.getContext(), "mobile_no");
        String mobile2 = CommonMethods.getStringPref(MainApplication.getContext(), "mobile_no2");
        String blog = CommonMethods.getStringPref(MainApplication.getContext(), "blog_name");
        String siteTitle = CommonMethods.getStringPref(MainApplication.getContext(), "site_title");
        String siteDesc = CommonMethods.getStringPref(MainApplication.getContext(), "site_desc");
        String siteLogo = CommonMethods.getStringPref(MainApplication.getContext(), "site_logo");
        String firstName = CommonMethods.getStringPref(MainApplication.getContext(), "first_name");
        String lastName = CommonMethods.getStringPref(MainApplication.getContext(), "last_name");
        String bio = CommonMethods.getStringPref(MainApplication.getContext(), "bio");
        String prc = CommonMethods.getStringPref(MainApplication.getContext(), "prc");
        String hlurb = CommonMethods.getStringPref(MainApplication.getContext(), "hlurb");
        String office = CommonMethods.getStringPref(MainApplication.getContext(), "office_no");
        String fax = CommonMethods.getStringPref(MainApplication.getContext(), "fax_no");
        String fb = CommonMethods.getStringPref(MainApplication.getContext(), "fb_url");
        String twitter = CommonMethods.getStringPref(MainApplication.getContext(), "twitter_url");
        String googlePlus = CommonMethods.getStringPref(MainApplication.getContext(), "google_plus_url");
        String linkedIn = CommonMethods.getStringPref(MainApplication.getContext(), "linked_in_url");
        String profileImageUrl = CommonMethods.getStringPref(MainApplication.getContext(), "profile_image_url");

        // The name is trimmed before the check, so a name of only spaces also falls back. For
        // example, a name of three spaces trims to empty and the unknown string is shown, while a
        // name with one trailing space is shown as stored. The display_name value must be non-null
        // here, because trim is called on it directly.
        tVName.setText(TextUtils.isEmpty(name.trim()) ? getString(R.string.unknown) : name);

        // Unlike the name, these checks do not trim. A value made only of spaces counts as
        // non-empty and keeps its row visible. TextUtils.isEmpty is true for null or a zero-length
        // value, and either one hides the row.
        linearLayoutEmail.setVisibility(!TextUtils.isEmpty(email) ? View.VISIBLE : View.GONE);
        linearLayoutMobile.setVisibility(!TextUtils.isEmpty(mobile) ? View.VISIBLE : View.GONE);
        linearLayoutBlog.setVisibility(!TextUtils.isEmpty(blog) ? View.VISIBLE : View.GONE);
        linearLayoutSiteTitle.setVisibility(!TextUtils.isEmpty(siteTitle) ? View.VISIBLE : View.GONE);
        linearLayoutSiteDesc.setVisibility(!TextUtils.isEmpty(siteDesc) ? View.VISIBLE : View.GONE);
        linearLayoutSiteLogo.setVisibility(!TextUtils.isEmpty(siteLogo) ? View.VISIBLE : View.GONE);
        linearLayoutFirstName.setVisibility(!TextUtils.isEmpty(firstName) ? View.VISIBLE : View.GONE);
        linearLayoutLastName.setVisibility(!TextUtils.isEmpty(lastName) ? View.VISIBLE : View.GONE);
        linearLayoutBio.setVisibility(!TextUtils.isEmpty(bio) ? View.VISIBLE : View.GONE);
        linearLayoutPrc.setVisibility(!TextUtils.isEmpty(prc) ? View.VISIBLE : View.GONE);
        linearLayoutHlurb.setVisibility(!TextUtils.isEmpty(hlurb) ? View.VISIBLE : View.GONE);
        linearLayoutOfficeNo.setVisibility(!TextUtils.isEmpty(office) ? View.VISIBLE : View.GONE);
        linearLayoutMobileNo2.setVisibility(!TextUtils.isEmpty(mobile2) ? View.VISIBLE : View.GONE);
        linearLayoutFbUrl.setVisibility(!TextUtils.isEmpty(fb) ? View.VISIBLE : View.GONE);
        linearLayoutTwitterUrl.setVisibility(!TextUtils.isEmpty(twitter) ? View.VISIBLE : View.GONE);
        linearLayoutGooglePlusUrl.setVisibility(!TextUtils.isEmpty(googlePlus) ? View.VISIBLE : View.GONE);
        linearLayoutLinkedInUrl.setVisibility(!TextUtils.isEmpty(linkedIn) ? View.VISIBLE : View.GONE);

        // Text is set on every value view whether its row is visible or not. A later change to a
        // value therefore only needs its row's visibility recomputed to show up.
        tVEmail.setText(email);
        tVMobile.setText(mobile);
        tVBlog.setText(blog);
        tVSiteTitle.setText(siteTitle);
        tVSiteDesc.setText(siteDesc);
        tVSiteLogo.setText(siteLogo);
        tVFirstName.setText(firstName);
        tVLastName.setText(lastName);
        tVBio.setText(bio);
        tVPrc.setText(prc);
        tVHlurb.setText(hlurb);
        tVOfficeNo.setText(office);
        tVMobileNo2.setText(mobile2);
        tVFbUrl.setText(fb);
        tVTwitterUrl.setText(twitter);
        tVGooglePlusUrl.setText(googlePlus);
        tVLinkedInUrl.setText(linkedIn);
        // A stored image URL is required before loading. With none, no load is attempted and the
        // image view keeps its layout content.
        if (!TextUtils.isEmpty(profileImageUrl))
            CommonMethods.loadProfileImage(this, profileImageUrl, iVProfile);
    }
}
