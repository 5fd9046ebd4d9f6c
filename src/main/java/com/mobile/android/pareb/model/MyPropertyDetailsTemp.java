/*
 * Gson target shaped like MyPropertyDetails but for a response with different keys: title,
 * description, price and price_postfix carry no property_ prefix, images are plain strings, extra
 * details arrive as one string instead of a list, and the featured image is an int. The class has
 * no accessors or constructors of its own, so its fields are reached only by reflection, such as
 * when Gson reads or writes it.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyDetailsTemp {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String propertyTitle;

    @Expose
    @SerializedName("description")
    private String propertyDesc;

    @Expose
    @SerializedName("property_type")
    private String propertyType;

    @Expose
    @SerializedName("property_provice")
    private String propertyProvince;

    @Expose
    @SerializedName("property_city")
    private String propertyCity;

    @Expose
    @SerializedName("property_municipality")
    private String propertyMunicipality;

    @Expose
    @SerializedName("property_status")
    private String propertyStatus;

    @Expose
    @SerializedName("property_bedrooms")
    private String propertyBedrooms;

    @Expose
    @SerializedName("property_bathrooms")
    private String propertyBathrooms;

    @Expose
    @SerializedName("property_garage")
    private String propertyGarages;

    @Expose
    @SerializedName("price")
    private String propertyPrice;

    @Expose
    @SerializedName("price_postfix")
    private String propertyPricePostfix;

    @Expose
    @SerializedName("property_lot_area")
    private String propertyLotArea;

    @Expose
    @SerializedName("property_area_postfix")
    private String propertyAreaPostfix;

    @Expose
    @SerializedName("property_floor")
    private String propertyFloorArea;

    @Expose
    @SerializedName("property_floor_postfix")
    private String propertyFloorPostfix;

    @Expose
    @SerializedName("property_id")
    private String propertyId;

    @Expose
    @SerializedName("property_video")
    private String propertyVideo;

    /**
     * Image and caption lists start empty, so they stay empty rather than null when their keys are
     * absent.
     */
    @Expose
    @SerializedName("images")
    private List<String> propertyImage = new ArrayList<>();

    @Expose
    @SerializedName("property_image_caption")
    private List<String> propertyImageCaption = new ArrayList<>();

    @Expose
    @SerializedName("property_address")
    private String propertyAddress;

    @Expose
    @SerializedName("property_longitude")
    private String propertyLongitude;

    @Expose
    @SerializedName("property_latitude")
    private String propertyLatitude;

    /**
     * A single string, so any structure inside it is left for the reader to parse.
     */
    @Expose
    @SerializedName("property_addition_dtls")
    private String propertyAdditionalDetails;

    @Expose
    @SerializedName("property_features")
    private List<String> propertyFeatures = new ArrayList<>();

    @Expose
    @SerializedName("property_review_message")
    private String propertyReviewMessage;

    /**
     * As a primitive int this is 0 when the key is missing, so a sent 0 cannot be told apart from
     * an absent value.
     */
    @Expose
    @SerializedName("property_featured_image")
    private int propertyFeaturedImage;

}
