/*
 * Parcelable creator for bt that writes its three fields as numbered entries inside one bounded
 * block and reads them back.
 */
package com.google.android.gms.c;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b_2;
import com.google.android.gms.common.internal.safeparcel.c_2;

public class bu implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public Object[] newArray(int size) {
        return a(size);
    }

    /**
     * Ids 1 to 3 must match the cases in a(Parcel); the value returned by the opening call is
     * passed to the closing call.
     */
    static void a(bt value, Parcel dest, int flags) {
        int openHeader = c_2.a(dest);
        c_2.a(dest, 1, value.a);
        c_2.a(dest, 2, value.b());
        c_2.a(dest, 3, value.c(), flags, false);
        c_2.a(dest, openHeader);
    }

    /**
     * Reads entries in any order until the block end. An absent entry keeps its default: version
     * 0, result code 0, or a null Intent. Unknown ids go to b_2.b(in, header), which lets the loop
     * move past them.
     */
    public bt a(Parcel in) {
        int i = 0;
        int closeHeader = b_2.b(in);
        Intent intent = null;
        int versionCode = 0;
        while (in.dataPosition() < closeHeader) {
            int header = b_2.a(in);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.d(in, header);
                    break;
                case 2:
                    i = b_2.d(in, header);
                    break;
                case 3:
                    intent = b_2.a(in, header, Intent.CREATOR);
                    break;
                default:
                    b_2.b(in, header);
                    break;
            }
        }
        // A position past the end means the last entry overran the block, so an exception is
        // thrown instead of returning a bt.
        if (in.dataPosition() != closeHeader) {
            throw new b_2.a_2("Overread allowed size end=" + closeHeader, in);
        }
        return new bt(versionCode, i, intent);
    }

    public bt[] a(int size) {
        return new bt[size];
    }
}
