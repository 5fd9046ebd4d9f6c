/*
 * Parcelable result carrying a version code, a result code and an optional Intent, written and
 * read by bu. The public constructors fix the version code at 2, and the no-argument constructor
 * gives result code 0 and no Intent.
 */
package com.google.android.gms.c;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public class bt extends com.google.android.gms.common.internal.safeparcel.a_2
        implements com.google.android.gms.common.api.f {
    public static final Parcelable.Creator<bt> CREATOR = new bu();
    private int b;
    final int a;
    private Intent c;

    public bt() {
        this(0, null);
    }

    bt(int versionCode, int resultCode, Intent data) {
        this.a = versionCode;
        this.b = resultCode;
        this.c = data;
    }

    public bt(int resultCode, Intent data) {
        this(2, resultCode, data);
    }

    /**
     * Result code 0 maps to Status.a; every other value, including negatives, maps to Status.e.
     */
    public Status a() {
        switch (this.b) {
            case 0:
                return Status.a;
            default:
                return Status.e;
        }
    }

    public int b() {
        return this.b;
    }

    public Intent c() {
        return this.c;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        bu.a(this, parcel, flags);
    }
}
