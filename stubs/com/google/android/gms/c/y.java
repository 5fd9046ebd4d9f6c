// Stands in for the 12-field record that z writes to and reads from a Parcel.
package com.google.android.gms.c;

import android.os.Parcel;
import android.os.Parcelable;

public class y extends com.google.android.gms.common.internal.safeparcel.a_2 {
    public static final Parcelable.Creator<y> CREATOR = new z();
    final int a;
    final String b, c, d, e;
    final long f, g;
    final String h;
    final boolean i, j;
    final long k;
    final String l;

    y(int a, String b, String c, String d, String e, long f, long g, String h, boolean i, boolean j, long k, String l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        z.a(this, parcel, flags);
    }
}
