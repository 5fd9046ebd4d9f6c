/*
 * Serializes and deserializes y through a parcel layout of numbered fields. a(y, Parcel, int)
 * writes twelve fields under ids 1 to 12, between c_2.a(dest), whose result is kept as start, and
 * the closing c_2.a(dest, start). a(Parcel) reads the fields back in any order. It keeps the
 * default for any id it never sees and hands the values to y's constructor in id order.
 * createFromParcel and newArray are the Parcelable.Creator entry points and only delegate.
 */
package com.google.android.gms.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b_2;
import com.google.android.gms.common.internal.safeparcel.c_2;

public class z implements Parcelable.Creator<y> {
    /**
     * Each id written here must match the case that reads it in a(Parcel); for example, id 5
     * carries object.e and is read into uniqueName, and id 8 carries object.h and is read into
     * thumbnailUrl.
     */
    static void a(y object, Parcel dest, int flags) {
        int start = c_2.a(dest);
        c_2.a(dest, 1, object.a);
        c_2.a(dest, 2, object.b, false);
        c_2.a(dest, 3, object.c, false);
        c_2.a(dest, 4, object.d, false);
        c_2.a(dest, 5, object.e, false);
        c_2.a(dest, 6, object.f);
        c_2.a(dest, 7, object.g);
        c_2.a(dest, 8, object.h, false);
        c_2.a(dest, 9, object.i);
        c_2.a(dest, 10, object.j);
        c_2.a(dest, 11, object.k);
        c_2.a(dest, 12, object.l, false);
        c_2.a(dest, start);
    }

    public y a(Parcel parcel) {
        int end = b_2.b(parcel);
        int version = 0;
        String name = null;
        String photoUrl = null;
        String profileUrl = null;
        String thumbnailUrl = null;
        long startedAtMs = 0;
        long finishedAtMs = 0;
        String uniqueName = null;
        boolean isPremium = false;
        boolean flagTest = false;
        long gainedXp = 0;
        String sourceName = null;

        // Reads until the position reaches end, taking one field header per pass and dispatching
        // on b_2.a of it; ids outside 1 to 12 are handed to b_2.b and not stored.
        while (parcel.dataPosition() < end) {
            int field = b_2.a(parcel);
            switch (b_2.a(field)) {
                case 1:
                    version = b_2.d(parcel, field);
                    break;
                case 2:
                    name = b_2.l(parcel, field);
                    break;
                case 3:
                    photoUrl = b_2.l(parcel, field);
                    break;
                case 4:
                    profileUrl = b_2.l(parcel, field);
                    break;
                case 5:
                    uniqueName = b_2.l(parcel, field);
                    break;
                case 6:
                    startedAtMs = b_2.f(parcel, field);
                    break;
                case 7:
                    finishedAtMs = b_2.f(parcel, field);
                    break;
                case 8:
                    thumbnailUrl = b_2.l(parcel, field);
                    break;
                case 9:
                    isPremium = b_2.c(parcel, field);
                    break;
                case 10:
                    flagTest = b_2.c(parcel, field);
                    break;
                case 11:
                    gainedXp =  b_2.f(parcel, field);
                    break;
                case 12:
                    sourceName = b_2.l(parcel, field);
                    break;
                default:
                    b_2.b(parcel, field);
                    break;
            }
        }

        // Stopping past end rather than exactly on it raises b_2.a_2, with end in its message.
        if (parcel.dataPosition() != end) {
            throw new b_2.a_2("Overread allowed size end=" + end, parcel);
        }

        // Arguments follow ids 1 to 12 in order; a field absent from the parcel stays 0, null or
        // false.
        return new y(version, name, photoUrl, profileUrl, uniqueName, startedAtMs, finishedAtMs, thumbnailUrl, isPremium, flagTest, gainedXp, sourceName);
    }

    public y[] a(int size) {
        // A negative size throws NegativeArraySizeException; entries start as null.
        return new y[size];
    }

    public y createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public y[] newArray(int size) {
        return a(size);
    }
}
