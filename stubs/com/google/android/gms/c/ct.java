// Stands in for the protobuf-nano internal helpers: hands on to javanano's InternalNano.
package com.google.android.gms.c;

import com.google.protobuf.nano.InternalNano;

public final class ct {
    public static final Object c = InternalNano.LAZY_INIT_LOCK;

    public static boolean a(Object[] x, Object[] y) {
        return InternalNano.equals(x, y);
    }

    public static int a(Object[] x) {
        return InternalNano.hashCode(x);
    }
}
