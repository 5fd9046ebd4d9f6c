// Stands in for the protobuf-nano output buffer: hands each call on to javanano's CodedOutputByteBufferNano.
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class cs {
    private final CodedOutputByteBufferNano o;

    cs(CodedOutputByteBufferNano o) {
        this.o = o;
    }

    public void a(int field, String value) throws IOException {
        o.writeString(field, value);
    }

    public void a(int field, boolean value) throws IOException {
        o.writeBool(field, value);
    }

    public void a(int field, int value) throws IOException {
        o.writeInt32(field, value);
    }

    public void b(int field, long value) throws IOException {
        o.writeInt64(field, value);
    }

    public void a(int field, cv value) throws IOException {
        o.writeMessage(field, value);
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(field, value);
    }

    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int c(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int b(int field, cv value) {
        return CodedOutputByteBufferNano.computeMessageSize(field, value);
    }

    public static int b(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }
}
