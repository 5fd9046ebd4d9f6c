// Stands in for the SafeParcel writer: each field is a header int (id | size << 16, or size 0xFFFF and
// the size in the next int) then its data; a record is field 0x4F45 holding its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class c_2 {
    private static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void header(Parcel p, int id, int size) {
        p.writeInt(size << 16 | id);
    }

    public static int a(Parcel p) {
        return begin(p, 0x4F45);
    }

    public static void a(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void a(Parcel p, int id, int value) {
        header(p, id, 4);
        p.writeInt(value);
    }

    public static void a(Parcel p, int id, long value) {
        header(p, id, 8);
        p.writeLong(value);
    }

    public static void a(Parcel p, int id, boolean value) {
        header(p, id, 4);
        p.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel p, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                header(p, id, 0);
            }
            return;
        }
        int start = begin(p, id);
        p.writeString(value);
        a(p, start);
    }

    public static void a(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                header(p, id, 0);
            }
            return;
        }
        int start = begin(p, id);
        value.writeToParcel(p, flags);
        a(p, start);
    }

    public static <T extends Parcelable> void c(Parcel p, int id, List<T> value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                header(p, id, 0);
            }
            return;
        }
        int start = begin(p, id);
        p.writeTypedList(value);
        a(p, start);
    }
}
