/*
 * Defines three protobuf-nano message classes and how each is encoded. a_2 holds a string and two
 * booleans, c_2 holds two strings, and b_2 holds an int64, a string, an int32 and repeated c_2,
 * a_2 and bn.a_2 messages. In each class, reset, writeTo, the tag-switch parser,
 * computeSerializedSize, equals and hashCode must agree on the same field numbers and the same
 * null-means-absent rule. b_2's reset fills its repeated fields from the shared empty arrays
 * returned by the static a() of each element class. Parsing into an instance that already has data
 * merges: scalars are overwritten and repeated fields are appended.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface bo {
    /**
     * Message with field 1 as string a and fields 2 and 3 as booleans b and c; a null field is
     * neither written, counted in the size nor hashed.
     */
    public static final class a_2 extends MessageNano {
        /**
         * Shared zero-length array handed out as the default for repeated fields; the
         * double-checked null test under the LAZY_INIT_LOCK lock creates it at most once.
         */
        private static volatile a_2[] d;
        public String a;
        public Boolean b;
        public Boolean c;

        /**
         * The array has length 0, so sharing it between instances cannot let one message change
         * another's repeated field; the parser replaces such an array rather than writing into it.
         */
        public static a_2[] a() {
            if (d == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (d == null) {
                        d = new a_2[0];
                    }
                }
            }
            return d;
        }

        /**
         * Calls b() so that a new instance starts with every field null and the size cache marked
         * as unknown.
         */
        public a_2() {
            b();
        }

        /**
         * Clears every field so the instance can be reused; cachedSize -1 marks the cached size as
         * not yet computed, and returning this allows chained calls.
         */
        public a_2 b() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in increasing field-number order and unset ones are skipped. For
         * example, a = "x", b = true and c = null gives 5 bytes: tag 0x0A, length 1, 'x', tag
         * 0x10, value 1.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.a != null) {
                output.writeString(1, this.a);
            }
            if (this.b != null) {
                output.writeBool(2, this.b.booleanValue());
            }
            if (this.c != null) {
                output.writeBool(3, this.c.booleanValue());
            }
            super.writeTo(output);
        }

        /**
         * Reads until tag 0 (end of input) or a tag parseUnknownField declines to skip. Tag 10 is
         * field 1 length-delimited, 16 and 24 are fields 2 and 3 varints.
         */
        public a_2 a(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // If the same field appears twice in the input, the later value overwrites
                        // the earlier one.
                        this.a = input.readString();
                        break;
                    case 16:
                        this.b = input.readBool();
                        break;
                    case 24:
                        this.c = input.readBool();
                        break;
                    default:
                        // Unknown fields are passed to parseUnknownField; a false result stops
                        // parsing and returns what has been read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Delegates to a(input), so library parsing routes through the tag switch; fields are not
         * cleared first, so parsing into a used instance merges.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return a(input);
        }

        /**
         * Size must count exactly the fields writeTo writes, or the length prefix of an enclosing
         * message will not match the bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != null) {
                // For a = "x" this adds 3 (tag, length, one byte), and each set boolean adds 2,
                // which matches the 5 bytes in the writeTo example.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
            }
            if (this.b != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.b.booleanValue());
            }
            if (this.c != null) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.c.booleanValue());
            }
            return size;
        }

        /**
         * Two instances are equal when each field is null in both or equal by String.equals or
         * Boolean.equals; because the class is final, the instanceof test admits only a_2.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            if (this.a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!this.a.equals(other.a)) {
                return false;
            }
            if (this.b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!this.b.equals(other.b)) {
                return false;
            }
            if (this.c == null) {
                if (other.c != null) {
                    return false;
                }
            } else if (!this.c.equals(other.c)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int lastHash;
            // Starts from 527 (17 times 31) plus the class-name hash, then multiplies by 31 before
            // adding each field, with null adding 0. With every field null the result is
            // (classHash + 527) * 29791, since 31^3 = 29791.
            int withFirst = ((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode());
            int withSecond = (withFirst * 31) + (this.b == null ? 0 : this.b.hashCode());
            int shifted = withSecond * 31;
            if (this.c != null) {
                lastHash = this.c.hashCode();
            } else {
                lastHash = 0;
            }
            return shifted + lastHash;
        }
    }

    /**
     * Message with string a as field 1 and string b as field 2; the fields are declared in the
     * opposite order, so go by the numbers in writeTo and the parser.
     */
    public static final class c_2 extends MessageNano {
        private static volatile c_2[] c;
        public String b;
        public String a;

        /**
         * Same shared zero-length array scheme as a_2.a(); b_2's reset uses it as the empty value
         * of field d.
         */
        public static c_2[] a() {
            if (c == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (c == null) {
                        c = new c_2[0];
                    }
                }
            }
            return c;
        }

        public c_2() {
            b();
        }

        /**
         * Resets both strings to null and marks the cached size as unknown, as a_2.b() does.
         */
        public c_2 b() {
            this.a = null;
            this.b = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * For example, a = "ab" and b = null writes 4 bytes: tag 0x0A, length 2, then the two
         * characters.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.a != null) {
                output.writeString(1, this.a);
            }
            if (this.b != null) {
                output.writeString(2, this.b);
            }
            super.writeTo(output);
        }

        /**
         * Tag 10 fills field a and tag 18 fills field b; other tags go through parseUnknownField as
         * in the other messages.
         */
        public c_2 a(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.a = input.readString();
                        break;
                    case 18:
                        this.b = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Routes library parsing through the tag switch above, merging into the current field
         * values.
         */
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return a(input);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
            }
            if (this.b != null) {
                // For a two-character b this adds 4, the same as field 1 in the writeTo example.
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            return size;
        }

        /**
         * Both strings must be null together or equal by String.equals.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof c_2)) {
                return false;
            }
            c_2 other = (c_2) o;
            if (this.a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!this.a.equals(other.a)) {
                return false;
            }
            if (this.b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!this.b.equals(other.b)) {
                return false;
            }
            return true;
        }

        /**
         * Uses the same 527-and-31 folding as a_2, over a then b; a null b adds 0.
         */
        public int hashCode() {
            int i = 0;
            int withFirst = ((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode());
            int shifted = withFirst * 31;
            if (this.b != null) {
                i = this.b.hashCode();
            }
            return shifted + i;
        }
    }

    /**
     * Message with field 1 int64 a, field 2 string b, field 3 int32 c, field 4 repeated c_2 d,
     * field 5 repeated a_2 e and field 6 repeated bn.a_2 f.
     */
    public static final class b_2 extends MessageNano {
        public Integer c;
        public a_2[] e;
        public c_2[] d;
        public bn.a_2[] f;
        public Long a;
        public String b;

        public b_2() {
            a();
        }

        /**
         * Scalars become null and repeated fields become the shared empty arrays, so a fresh
         * message writes nothing and has size 0 before the base size is added.
         */
        public b_2 a() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.d = c_2.a();
            this.e = a_2.a();
            this.f = bn.a_2.a();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the scalars first, then one tagged, length-prefixed entry for each element of d,
         * e and f in array order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.a != null) {
                output.writeInt64(1, this.a.longValue());
            }
            if (this.b != null) {
                output.writeString(2, this.b);
            }
            if (this.c != null) {
                output.writeInt32(3, this.c.intValue());
            }
            if (this.d != null && this.d.length > 0) {
                for (c_2 element : this.d) {
                    // Null elements are skipped, so after a round trip the array comes back
                    // shorter and without gaps.
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.e != null && this.e.length > 0) {
                for (a_2 element : this.e) {
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.f != null && this.f.length > 0) {
                for (bn.a_2 element : this.f) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Tags are field number times 8 plus wire type: 8, 18 and 24 are fields 1 to 3, and 34, 42
         * and 50 are fields 4 to 6 as length-delimited messages.
         */
        public b_2 a(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Declared outside the switch so that its value after each element loop still
                // indexes the last slot.
                int i;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.a = input.readInt64();
                        break;
                    case 18:
                        this.b = input.readString();
                        break;
                    case 24:
                        this.c = input.readInt32();
                        break;
                    case 34:
                        // repeated entries are appended after the ones already read
                        int countD = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        c_2[] arrayD = new c_2[((this.d == null ? 0 : this.d.length) + countD)];
                        if (this.d != null) {
                            System.arraycopy(this.d, 0, arrayD, 0, this.d.length);
                        }
                        // Every element but the last is read and then followed by readTag, which
                        // consumes the next tag 34 of the run. For example, with d holding 2
                        // entries and a run of 3, arrayD has length 5, indices 2 and 3 are read in
                        // the loop, and index 4 is read after it.
                        for (i = this.d == null ? 0 : this.d.length; i < arrayD.length - 1; i++) {
                            arrayD[i] = new c_2();
                            input.readMessage(arrayD[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming the following tag, so the
                        // outer readTag sees whatever comes after the run.
                        arrayD[i] = new c_2();
                        input.readMessage(arrayD[i]);
                        // The old array is only copied from, never written, so the shared empty
                        // array stays unchanged.
                        this.d = arrayD;
                        break;
                    case 42:
                        // Field 5 follows the same count, copy and read pattern as field 4,
                        // appending a_2 elements.
                        int countE = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        a_2[] arrayE = new a_2[((this.e == null ? 0 : this.e.length) + countE)];
                        if (this.e != null) {
                            System.arraycopy(this.e, 0, arrayE, 0, this.e.length);
                        }
                        for (i = this.e == null ? 0 : this.e.length; i < arrayE.length - 1; i++) {
                            arrayE[i] = new a_2();
                            input.readMessage(arrayE[i]);
                            input.readTag();
                        }
                        arrayE[i] = new a_2();
                        input.readMessage(arrayE[i]);
                        this.e = arrayE;
                        break;
                    case 50:
                        // Field 6 follows the same pattern, appending bn.a_2 elements.
                        int countF = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        bn.a_2[] arrayF = new bn.a_2[((this.f == null ? 0 : this.f.length) + countF)];
                        if (this.f != null) {
                            System.arraycopy(this.f, 0, arrayF, 0, this.f.length);
                        }
                        for (i = this.f == null ? 0 : this.f.length; i < arrayF.length - 1; i++) {
                            arrayF[i] = new bn.a_2();
                            input.readMessage(arrayF[i]);
                            input.readTag();
                        }
                        arrayF[i] = new bn.a_2();
                        input.readMessage(arrayF[i]);
                        this.f = arrayF;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return a(input);
        }

        /**
         * This must follow writeTo exactly; each message entry adds its tag, its length prefix and
         * its body, and null elements add nothing, just as writeTo skips them.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.a != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
            }
            if (this.b != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.c.intValue());
            }
            if (this.d != null && this.d.length > 0) {
                for (c_2 element : this.d) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.e != null && this.e.length > 0) {
                for (a_2 element : this.e) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            // A null or empty f adds nothing, so the size is returned as it stands.
            if (this.f == null || this.f.length <= 0) {
                return size;
            }
            for (bn.a_2 element : this.f) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
            return size;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            if (this.a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!this.a.equals(other.a)) {
                return false;
            }
            if (this.b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!this.b.equals(other.b)) {
                return false;
            }
            if (this.c == null) {
                if (other.c != null) {
                    return false;
                }
            } else if (!this.c.equals(other.c)) {
                return false;
            }
            // Repeated fields are compared element by element through InternalNano.equals, after
            // the scalar fields.
            if (!InternalNano.equals(this.d, other.d)) {
                return false;
            }
            if (!InternalNano.equals(this.e, other.e)) {
                return false;
            }
            if (!InternalNano.equals(this.f, other.f)) {
                return false;
            }
            return true;
        }

        /**
         * Folds a, b and c with the 527-and-31 scheme, then folds the InternalNano hashes of d, e
         * and f, multiplying by 31 before each step.
         */
        public int hashCode() {
            int i = 0;
            int withFirst = ((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode());
            int withSecond = ((withFirst * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31;
            if (this.c != null) {
                i = this.c.hashCode();
            }
            return ((((((withSecond + i) * 31) + InternalNano.hashCode(this.d)) * 31) + InternalNano.hashCode(this.e)) * 31) + InternalNano.hashCode(this.f);
        }
    }
}
