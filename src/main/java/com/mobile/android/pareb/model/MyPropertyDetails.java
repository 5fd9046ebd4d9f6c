/*
 * Full record of one listing owned by the user, filled by Gson from JSON whose keys all carry a
 * property_ prefix apart from id. Scalar values, including prices, counts, areas and coordinates,
 * stay strings, so any arithmetic or map use must parse them first. Images, captions, extra
 * details and features are nested lists that start empty, so each of those getters returns an
 * empty list rather than null when its key is missing from the response. Getters return the stored
 * objects directly, so changing a returned list changes this instance.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyDetails {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("property_title")
    private String propertyTitle;

    @Expose
    @SerializedName("property_desc")
    private String propertyDesc;

    @Expose
    @SerializedName("property_type")
    private String propertyType;

    @Expose
    @SerializedName("property_city")
    private String propertyCity;

    @Expose
    @SerializedName("property_municipality")
    private String propertyMunicipality;

    @Expose
    @SerializedName("property_province")
    private String propertyProvince;

    @Expose
    @SerializedName("property_status")
    private String propertyStatus;

    /**
     * Counts arrive as text; a value such as "3" must be parsed before comparison, and a blank or
     * non-numeric string makes Integer.parseInt throw.
     */
    @Expose
    @SerializedName("property_bedrooms")
    private String propertyBedrooms;

    @Expose
    @SerializedName("property_bathrooms")
    private String propertyBathrooms;

    @Expose
    @SerializedName("property_garages")
    private String propertyGarages;

    /**
     * Each amount has a separate postfix string read from its own key, so the number may be
     * present while its postfix is null, or the other way round.
     */
    @Expose
    @SerializedName("property_price")
    private String propertyPrice;

    @Expose
    @SerializedName("property_price_postfix")
    private String propertyPricePostfix;

    @Expose
    @SerializedName("property_lot_area")
    private String propertyLotArea;

    @Expose
    @SerializedName("property_area_postfix")
    private String propertyAreaPostfix;

    @Expose
    @SerializedName("property_floor_area")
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
     * Each image entry carries its own id, path and featured flag; captions arrive in a separate
     * list, so nothing in this class ties a caption to an image beyond the id each one carries.
     */
    @Expose
    @SerializedName("property_image")
    private List<MyPropertyImageDetail> propertyImage = new ArrayList<>();

    @Expose
    @SerializedName("property_image_caption")
    private List<ImageCaption> propertyImageCaption = new ArrayList<>();

    @Expose
    @SerializedName("property_address")
    private String propertyAddress;

    /**
     * Both coordinates are plain strings; Double.parseDouble turns a value such as "14.6" into a
     * number and throws on an empty string.
     */
    @Expose
    @SerializedName("property_longitude")
    private String propertyLongitude;

    @Expose
    @SerializedName("property_latitude")
    private String propertyLatitude;

    /**
     * Each entry is a title/value pair, so this list can hold any number of extra labelled facts.
     */
    @Expose
    @SerializedName("property_addition_dtls")
    private List<AdditionalDetails> propertyAdditionalDetails = new ArrayList<>();

    @Expose
    @SerializedName("property_features")
    private List<String> propertyFeatures = new ArrayList<>();

    @Expose
    @SerializedName("property_review_message")
    private String propertyReviewMessage;

    /**
     * There is no getter for id; it is only filled by Gson.
     */
    public String getPropertyTitle() {
        return propertyTitle;
    }

    public String getPropertyDesc() {
        return propertyDesc;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getPropertyProvince() {
        return propertyProvince;
    }

    public String getPropertyCity() {
        return propertyCity;
    }

    public String getPropertyMunicipality() {
        return propertyMunicipality;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public String getPropertyBedrooms() {
        return propertyBedrooms;
    }

    public String getPropertyBathrooms() {
        return propertyBathrooms;
    }

    public String getPropertyGarages() {
        return propertyGarages;
    }

    public String getPropertyPrice() {
        return propertyPrice;
    }

    public String getPropertyPricePostfix() {
        return propertyPricePostfix;
    }

    public String getPropertyLotArea() {
        return propertyLotArea;
    }

    public String getPropertyAreaPostfix() {
        return propertyAreaPostfix;
    }

    public String getPropertyFloorArea() {
        return propertyFloorArea;
    }

    public String getPropertyFloorPostfix() {
        return propertyFloorPostfix;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyVideo() {
        return propertyVideo;
    }

    /**
     * Returns the live list, not a copy; a caller that sorts or removes entries changes what later
     * calls see.
     */
    public List<MyPropertyImageDetail> getPropertyImage() {
        return propertyImage;
    }

    public List<ImageCaption> getPropertyImageCaption() {
        return propertyImageCaption;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public String getPropertyLongitude() {
        return propertyLongitude;
    }

    public String getPropertyLatitude() {
        return propertyLatitude;
    }

    public List<AdditionalDetails> getPropertyAdditionalDetails() {
        return propertyAdditionalDetails;
    }

    public List<String> getPropertyFeatures() {
        return propertyFeatures;
    }

    public String getPropertyReviewMessage() {
        return propertyReviewMessage;
    }
}
