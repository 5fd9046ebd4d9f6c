/*
 * Client-side state for one image being attached to a listing: its uri, caption and id, and
 * whether it is featured or picked from the device. Nothing here is Gson-annotated; values are set
 * through the constructors and setters.
 */
package com.mobile.android.pareb.model;

public class PostPropertyImage {

    private String uri;
    private String base64;
    private String position;
    /**
     * The caption starts as an empty string and both flags start false, so a new image has no
     * caption and is neither featured nor local until set.
     */
    private String caption = "";
    private String id;
    private boolean isFeatured = false;
    private boolean isFromLocal = false;

    public PostPropertyImage() {
    }

    public PostPropertyImage(String uri, boolean isFromLocal) {
        this.uri = uri;
        this.isFromLocal = isFromLocal;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromLocal(boolean fromLocal) {
        isFromLocal = fromLocal;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

}
