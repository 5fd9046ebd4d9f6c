/*
 * Pairs an image URL with an int position set at construction; only the URL has a getter.
 */
package com.mobile.android.pareb.model;

public class PropertyImage {

    private String imageUrl;
    private int position;

    public PropertyImage(String imageUrl, int position) {
        this.imageUrl = imageUrl;
        this.position = position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
