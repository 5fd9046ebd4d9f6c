// Stands in for the protobuf-nano message base: bridges javanano's writeTo/size/mergeFrom to a(cs)/c()/b(cr).
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class cv extends MessageNano {
    protected volatile int H = -1;

    public void a(cs out) throws IOException {
    }

    protected int c() {
        return 0;
    }

    public abstract cv b(cr in) throws IOException;

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        a(new cs(out));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
        return b(new cr(in));
    }

    @Override
    public int getSerializedSize() {
        return H = c();
    }

    @Override
    public int getCachedSize() {
        return H < 0 ? getSerializedSize() : H;
    }
}
