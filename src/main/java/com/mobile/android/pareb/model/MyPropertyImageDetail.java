/*
 * One stored image of a listing as read from JSON: its id, its path and whether it is the featured
 * image. The flag is a primitive boolean, so it reads as false when "is_featured" is absent.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPropertyImageDetail {
    
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("image_path")
    private String imagePath;

    @Expose
    @SerializedName("is_featured")
    private boolean isFeatured;

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isFeatured() {
        return isFeatured;
    }
}
