// Stands in for the protobuf-nano wire-format helpers: hands on to javanano's WireFormatNano.
package com.google.android.gms.c;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class cx {
    public static final String[] f = WireFormatNano.EMPTY_STRING_ARRAY;

    public static boolean a(cr in, int tag) throws IOException {
        return WireFormatNano.parseUnknownField(in.i, tag);
    }

    public static int b(cr in, int tag) throws IOException {
        return WireFormatNano.getRepeatedFieldArrayLength(in.i, tag);
    }
}
