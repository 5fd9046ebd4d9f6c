/*
 * Pairs an image id with its caption text, read from the JSON keys "id" and "caption"; the
 * no-argument constructor lets Gson create an instance before it fills the fields.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageCaption {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("caption")
    private String caption;

    public ImageCaption() {
    }

    public ImageCaption(String id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    public String getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example id='null'.
        return "ImageCaption{" +
                "id='" + id + '\'' +
                ", caption='" + caption + '\'' +
                '}';
    }
}
