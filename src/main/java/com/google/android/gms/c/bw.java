/*
 * Parcelable holding a version code, a boolean flag and a list of Scope objects; bx writes it and
 * creates instances through the package-private constructor.
 */
package com.google.android.gms.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public class bw extends com.google.android.gms.common.internal.safeparcel.a_2 {
    public static final Parcelable.Creator<bw> CREATOR = new bx();
    final boolean b;
    final List<Scope> c;
    final int a;

    bw(int versionCode, boolean flag, List<Scope> scopes) {
        this.a = versionCode;
        this.b = flag;
        this.c = scopes;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        bx.a(this, parcel, flags);
    }
}
