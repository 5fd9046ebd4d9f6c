/*
 * A user's profile as returned by the server, found nested in PostGenericResponse under
 * "userInfo". Every field is a string, phone numbers and URLs included, and Gson sets each from
 * the key in its @SerializedName. There are no setters, so a parsed instance changes only if it is
 * parsed again.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Several JSON keys differ from the field names: "user_email" fills email, "fax_number" fills
     * faxNo, "facebook_url" fills fbUrl and "linkedin_url" fills linkedInUrl; a key here must
     * match what the server sends exactly.
     */
    @Expose
    @SerializedName("user_id")
    private String id;

    @Expose
    @SerializedName("user_email")
    private String email;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    /**
     * Phone numbers are kept as text, so leading zeros and symbols such as + survive when the
     * server sends them as strings.
     */
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    @Expose
    @SerializedName("display_name")
    private String displayName;

    @Expose
    @SerializedName("blog_name")
    private String blogName;

    @Expose
    @SerializedName("site_title")
    private String siteTitle;

    @Expose
    @SerializedName("site_description")
    private String siteDescription;

    @Expose
    @SerializedName("site_logo")
    private String siteLogo;

    @Expose
    @SerializedName("fax_number")
    private String faxNo;

    @Expose
    @SerializedName("office_number")
    private String officeNo;

    @Expose
    @SerializedName("facebook_url")
    private String fbUrl;

    @Expose
    @SerializedName("google_plus_url")
    private String googlePlusUrl;

    @Expose
    @SerializedName("twitter_url")
    private String twitterUrl;

    @Expose
    @SerializedName("linkedin_url")
    private String linkedInUrl;

    @Expose
    @SerializedName("biography")
    private String biography;

    /**
     * Holds whatever string the server sends for the profile image; nothing here checks that it is
     * a URL.
     */
    @Expose
    @SerializedName("profile_image")
    private String profileImage;

    @Expose
    @SerializedName("prc")
    private String prc;

    @Expose
    @SerializedName("hlurb")
    private String hlurb;

    /**
     * A second mobile number from "mobile_number2", independent of the first; either may be null.
     */
    @Expose
    @SerializedName("mobile_number2")
    private String mobileNumber2;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getSiteTitle() {
        return siteTitle;
    }

    public String getSiteDescription() {
        return siteDescription;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public String getBiography() {
        return biography;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public String getOfficeNo() {
        return officeNo;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getGooglePlusUrl() {
        return googlePlusUrl;
    }

    public String getLinkedInUrl() {
        return linkedInUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getPrc() {
        return prc;
    }

    public String getHlurb() {
        return hlurb;
    }

    public String getMobileNumber2() {
        return mobileNumber2;
    }
}
