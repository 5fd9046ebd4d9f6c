/*
 * Details of one listing as shown to a viewer, read by Gson from JSON keys such as "title",
 * "price" and "images". All scalar values are strings, including price, size and room counts.
 * Getters return the stored values as they are; pricePostfix, propertyType and propertyAddress are
 * filled but have no getter.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetails {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("price_postfix")
    private String pricePostfix;

    @Expose
    @SerializedName("property_size")
    private String propertySize;

    @Expose
    @SerializedName("property_id")
    private String propertyId;

    @Expose
    @SerializedName("property_bedrooms")
    private String propertyBedrooms;

    @Expose
    @SerializedName("property_bathrooms")
    private String propertyBathrooms;

    @Expose
    @SerializedName("property_garage")
    private String propertyGarage;

    @Expose
    @SerializedName("property_type")
    private String propertyType;

    @Expose
    @SerializedName("property_address")
    private String propertyAddress;

    @Expose
    @SerializedName("property_status")
    private String propertyStatus;

    /**
     * Unlike the features list, images start as null, so getPropertyImages returns null when
     * "images" is missing and callers must check before iterating or calling size().
     */
    @Expose
    @SerializedName("images")
    private List<String> propertyImages = null;

    /**
     * Starts empty, so getPropertyFeatures returns an empty list, not null, when the key is
     * missing.
     */
    @Expose
    @SerializedName("property_features")
    private List<String> propertyFeatures = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the list object itself, so changes made by the caller show in later calls.
     */
    public List<String> getPropertyImages() {
        return propertyImages;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public String getPropertySize() {
        return propertySize;
    }

    public String getPropertyBedrooms() {
        return propertyBedrooms;
    }

    public String getPropertyBathrooms() {
        return propertyBathrooms;
    }

    public String getPropertyGarage() {
        return propertyGarage;
    }

    public List<String> getPropertyFeatures() {
        return propertyFeatures;
    }
}
