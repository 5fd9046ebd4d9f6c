// Stands in for the SafeParcel reader of c_2's format; a_2 is its parse error.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class b_2 {
    public static class a_2 extends RuntimeException {
        public a_2(String message, Parcel parcel) {
            super(message + " (parcel size " + parcel.dataSize() + ")");
        }
    }

    private static int size(Parcel p, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
    }

    private static void size(Parcel p, int header, int expected) {
        int size = size(p, header);
        if (size != expected) {
            throw new a_2("Expected size " + expected + " got " + size, p);
        }
    }

    public static int a(Parcel p) {
        return p.readInt();
    }

    public static int a(int header) {
        return header & 0xFFFF;
    }

    public static int b(Parcel p) {
        int header = a(p);
        int size = size(p, header);
        int start = p.dataPosition();
        if (a(header) != 0x4F45) {
            throw new a_2("Expected object header. Got 0x" + Integer.toHexString(header), p);
        }
        if (size < 0 || start + size > p.dataSize()) {
            throw new a_2("Size read is invalid start=" + start + " end=" + (start + size), p);
        }
        return start + size;
    }

    public static void b(Parcel p, int header) {
        p.setDataPosition(size(p, header) + p.dataPosition());
    }

    public static int d(Parcel p, int header) {
        size(p, header, 4);
        return p.readInt();
    }

    public static long f(Parcel p, int header) {
        size(p, header, 8);
        return p.readLong();
    }

    public static boolean c(Parcel p, int header) {
        size(p, header, 4);
        return p.readInt() != 0;
    }

    public static String l(Parcel p, int header) {
        int size = size(p, header);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = p.readString();
        p.setDataPosition(start + size);
        return value;
    }

    public static <T> T a(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = size(p, header);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(p);
        p.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> c(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = size(p, header);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = p.createTypedArrayList(creator);
        p.setDataPosition(start + size);
        return value;
    }
}
