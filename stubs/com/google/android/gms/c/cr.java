// Stands in for the protobuf-nano input buffer: hands each call on to javanano's CodedInputByteBufferNano.
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class cr {
    final CodedInputByteBufferNano i;

    cr(CodedInputByteBufferNano i) {
        this.i = i;
    }

    public int a() throws IOException {
        return i.readTag();
    }

    public String i() throws IOException {
        return i.readString();
    }

    public boolean h() throws IOException {
        return i.readBool();
    }

    public int g() throws IOException {
        return i.readInt32();
    }

    public long f() throws IOException {
        return i.readInt64();
    }

    public void a(cv message) throws IOException {
        i.readMessage(message);
    }
}
