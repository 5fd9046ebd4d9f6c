/*
 * roundTrip is the shared step: it fails if getSerializedSize differs from the real byte count,
 * then merges the bytes into the given message and returns it with that message's type.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

// The messages of bn and bo written, sized and read back through javanano.
public class MessagesTest {
    private static <T extends MessageNano> T roundTrip(MessageNano in, T out) throws Exception {
        byte[] bytes = MessageNano.toByteArray(in);
        assertEquals(bytes.length, in.getSerializedSize());
        return MessageNano.mergeFrom(out, bytes);
    }

    /**
     * Builds a bn.c_2 with two nested messages, a two-element string array and s in two places, so
     * pairs built from different strings are unequal.
     */
    private static bn.c_2 pair(String s) {
        bn.c_2 m = new bn.c_2();
        m.a = new bn.f();
        m.a.a = 6;
        m.a.b = s;
        m.a.c = true;
        m.a.d = new String[] {"p", "q"};
        m.b = new bn.d();
        m.b.a = 4;
        m.b.b = false;
        m.b.c = "c";
        m.b.d = "d";
        m.b.e = "e";
        m.c = true;
        m.d = s;
        return m;
    }

    @Test
    public void everyMessageWritesItsSizeAndReadsBackEqual() throws Exception {
        bn.e e = new bn.e();
        e.a = -7;
        e.b = "e";
        e.c = pair("x");
        bn.b_2 b = new bn.b_2();
        // 300 and 1L << 40 are wider than one byte and than 32 bits; b and oc are each added
        // twice, so one instance is written as two separate repeated entries.
        b.a = 300;
        b.b = "b";
        b.c = new bn.c_2[] {pair("y"), pair("z")};
        b.d = true;
        b.e = pair("w").b;
        bn.a_2 a = new bn.a_2();
        a.a = 1;
        a.b = new bn.e[] {e};
        a.c = new bn.b_2[] {b, b};
        bo.a_2 oa = new bo.a_2();
        oa.a = "oa";
        oa.b = true;
        oa.c = false;
        bo.c_2 oc = new bo.c_2();
        oc.a = "k";
        oc.b = "v";
        bo.b_2 top = new bo.b_2();
        top.a = 1L << 40;
        top.b = "top";
        top.c = 3;
        top.d = new bo.c_2[] {oc, oc};
        top.e = new bo.a_2[] {oa};
        top.f = new bn.a_2[] {a};

        bo.b_2 back = roundTrip(top, new bo.b_2());
        assertEquals(top, back);
        assertEquals(top.hashCode(), back.hashCode());
        // Traced: f[0] is a, its c[1] is b, b.c[1] is pair("z"), and .a.d[1] is its "q". Changing
        // it in back alone breaks equality, so equals reaches that deep and back shares no arrays
        // with top.
        back.f[0].c[1].c[1].a.d[1] = "changed";
        assertNotEquals(top, back);
    }

    @Test
    public void outOfRangeEnumIsDropped() throws Exception {
        bn.f f = MessageNano.mergeFrom(new bn.f(), new byte[] {8, 7, 18, 1, 'x'});
        assertNull(f.a);
        assertEquals("x", f.b);
    }

    @Test
    public void repeatedFieldsAppendInOrder() throws Exception {
        bn.f first = new bn.f();
        first.d = new String[] {"a", "b"};
        bn.f more = new bn.f();
        more.d = new String[] {"c"};
        // mergeFrom into a message that already has d appends the new elements after the old ones
        // instead of replacing them.
        bn.f f = MessageNano.mergeFrom(roundTrip(first, new bn.f()), MessageNano.toByteArray(more));
        assertArrayEquals(new String[] {"a", "b", "c"}, f.d);
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        bn.e e = new bn.e();
        e.a = 5;
        e.b = "kept";
        e.c = new bn.c_2();
        bo.c_2 c = MessageNano.mergeFrom(new bo.c_2(), MessageNano.toByteArray(e));
        assertNull(c.a);
        assertEquals("kept", c.b);
    }
}
