/*
 * Summary of one of the user's own listings as read from JSON: id, image, title, post date and
 * post status, all kept as strings. Gson fills the fields and there are no setters, so an instance
 * does not change after parsing.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyProperty {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("post_date")
    private String postedDate;

    @Expose
    @SerializedName("post_status")
    private String postStatus;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getPostStatus() {
        return postStatus;
    }
}
