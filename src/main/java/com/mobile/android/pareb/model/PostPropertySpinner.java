/*
 * One selectable option, with term id and name read from JSON, plus a selection flag kept only on
 * the client. The flag has no @Expose, so a Gson instance that honours @Expose neither reads nor
 * writes it, and it starts false.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostPropertySpinner {

    @Expose
    @SerializedName("term_id")
    private String termId;

    @Expose
    @SerializedName("term_name")
    private String termName;

    private boolean isSelected = false;

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
