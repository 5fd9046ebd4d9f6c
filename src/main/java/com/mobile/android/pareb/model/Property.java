/*
 * One page of listings: Property_ items plus a total page count stored as a string. The list
 * starts empty, so getProperties returns an empty list, not null, when "properties" is missing.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Property {

    @Expose
    @SerializedName("total_page")
    private String totalPage;

    @Expose
    @SerializedName("properties")
    private List<Property_> properties = new ArrayList<>();

    public List<Property_> getProperties() {
        return properties;
    }

}
