/*
 * Holds one title/value pair, filled by Gson from the JSON keys "title" and "value" or built with
 * the constructor; both getters return the stored strings as they are, including null.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalDetails {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("value")
    private String value;

    public AdditionalDetails(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return  title;
    }

    public String getValue() {
        return value;
    }
}
