/*
 * Uses the same keys as PropertyDetails except that the image list is read from "image" rather
 * than "images". It has no accessors, so its values are reached only by reflection such as Gson,
 * and both lists start null and stay null when their keys are absent.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyDetailsTemp {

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

    @Expose
    @SerializedName("image")
    private List<String> image = null;

    /**
     * Unlike in PropertyDetails, features start as null, not as an empty list.
     */
    @Expose
    @SerializedName("property_features")
    private List<String> propertyFeatures = null;

}
