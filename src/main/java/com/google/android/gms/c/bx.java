/*
 * Parcelable creator for bw that writes the version code, the flag and the Scope list as entries 1
 * to 3 and reads them back in any order.
 */
package com.google.android.gms.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.b_2;
import com.google.android.gms.common.internal.safeparcel.c_2;

import java.util.ArrayList;

public class bx implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public Object[] newArray(int size) {
        return a(size);
    }

    static void a(bw value, Parcel dest, int flags) {
        int openHeader = c_2.a(dest);
        c_2.a(dest, 1, value.a);
        c_2.a(dest, 2, value.b);
        // The list is written under id 3, which the read side decodes with Scope.CREATOR.
        c_2.c(dest, 3, value.c, false);
        c_2.a(dest, openHeader);
    }

    /**
     * An entry missing from the parcel leaves version 0, flag false or a null list. Unknown ids go
     * to b_2.b(in, header), so the loop moves past them.
     */
    public bw a(Parcel in) {
        boolean z = false;
        int closeHeader = b_2.b(in);
        ArrayList list = null;
        int versionCode = 0;
        while (in.dataPosition() < closeHeader) {
            int header = b_2.a(in);
            switch (b_2.a(header)) {
                case 1:
                    versionCode = b_2.d(in, header);
                    break;
                case 2:
                    z = b_2.c(in, header);
                    break;
                case 3:
                    list = b_2.c(in, header, Scope.CREATOR);
                    break;
                default:
                    b_2.b(in, header);
                    break;
            }
        }
        // Ending anywhere other than the block end means the last entry overran it, so parsing
        // throws instead of building a bw.
        if (in.dataPosition() != closeHeader) {
            throw new b_2.a_2("Overread allowed size end=" + closeHeader, in);
        }
        return new bw(versionCode, z, list);
    }

    public bw[] a(int size) {
        return new bw[size];
    }
}
