// Stands in for an OAuth scope: a Parcelable holding the scope string.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scope implements Parcelable {
    public static final Creator<Scope> CREATOR = new Creator<Scope>() {
        public Scope createFromParcel(Parcel in) {
            return new Scope(in.readString());
        }

        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };
    private final String a;

    /**
     * Takes null or empty strings, which the library's Scope rejects by throwing.
     */
    public Scope(String scope) {
        this.a = scope;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }
}
