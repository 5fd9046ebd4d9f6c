/*
 * One province as read from JSON, with its id, its name and two lists of places, cities and
 * municipalities, both made of PropertyProvinceMunCities. The lists have no initial value, so each
 * getter returns null when its key is absent and callers must check before use.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyProvince {

    @Expose
    @SerializedName("property_province_id")
    private String id;

    @Expose
    @SerializedName("property_province_name")
    private String name;

    @Expose
    @SerializedName("property_province_cities")
    private List<PropertyProvinceMunCities> cities;

    @Expose
    @SerializedName("property_province_municipality")
    private List<PropertyProvinceMunCities> municipalities;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PropertyProvinceMunCities> getCities() {
        return cities;
    }

    public List<PropertyProvinceMunCities> getMunicipalities() {
        return municipalities;
    }
}
