/*
 * One listing as it appears in a page of results, the item type of Property: id, image, title,
 * description, price with its postfix, type, status and room counts. Every value is a string
 * exactly as sent; propertyType is filled but has no getter.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Property_ {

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
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("price")
    private String price;

    /**
     * The field is spelled pricePostFix, with a capital F, unlike the other models, so its getter
     * is getPricePostFix.
     */
    @Expose
    @SerializedName("price_postfix")
    private String pricePostFix;

    @Expose
    @SerializedName("property_type")
    private String propertyType;

    @Expose
    @SerializedName("property_status")
    private String propertyStatus;

    /**
     * Room and garage counts are text, so a value such as "2" must be parsed before any
     * comparison, and a null count needs its own check.
     */
    @Expose
    @SerializedName("property_bedrooms")
    private String propertyBedrooms;

    @Expose
    @SerializedName("property_garage")
    private String propertyGarage;

    @Expose
    @SerializedName("property_bathrooms")
    private String propertyBathrooms;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPricePostFix() {
        return pricePostFix;
    }

    public String getImage() {
        return image;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public String getPropertyBedrooms() {
        return propertyBedrooms;
    }

    public String getPropertyGarage() {
        return propertyGarage;
    }

    public String getPropertyBathrooms() {
        return propertyBathrooms;
    }
}
