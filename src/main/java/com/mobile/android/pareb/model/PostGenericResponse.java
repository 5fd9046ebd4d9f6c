/*
 * Common reply shape: a status string, a numeric code, a message and an optional nested UserInfo.
 * A missing code reads as 0 and a missing userInfo as null, so callers check both before use.
 */
package com.mobile.android.pareb.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostGenericResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("userInfo")
    private UserInfo userInfo;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
