// Stands in for a call's outcome: a status code and its message.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status a = new Status(0, null);
    public static final Status e = new Status(1, "Canceled");
    public final int b;
    private final String d;

    public Status(int code, String message) {
        this.b = code;
        this.d = message;
    }

    public String c() {
        return d;
    }
}
