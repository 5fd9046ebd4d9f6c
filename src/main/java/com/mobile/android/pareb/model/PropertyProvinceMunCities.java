/*
 * A city or municipality entry: its term id and name, plus a value read from "parent_id" that has
 * no getter.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyProvinceMunCities {

    @Expose
    @SerializedName("parent_id")
    private String parentId;

    @Expose
    @SerializedName("term_id")
    private String termId;

    @Expose
    @SerializedName("term_name")
    private String termName;

    public String getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }
}
