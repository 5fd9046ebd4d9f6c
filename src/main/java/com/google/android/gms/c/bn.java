/*
 * Declares nano protocol-buffer message classes that nest inside one another: a_2 holds repeated e
 * and b_2 messages, e holds a c_2, b_2 holds repeated c_2 and one d, and c_2 holds one f and one
 * d. Each class follows the same cycle: the constructor resets the fields, mergeFrom reads
 * tag-dispatched fields from a CodedInputByteBufferNano, computeSerializedSize predicts the byte
 * count, and writeTo emits fields in ascending field-number order. Null wrapper fields mean "not
 * set" and are neither written nor counted. Unrecognised tags are skipped through
 * WireFormatNano.parseUnknownField, so they are not kept for re-serialization.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serialization code for SDK protocol buffers.
 */
public interface bn {
  /**
   * Message with an enum-like int (field 1), a string (field 2), a bool (field 3) and a repeated
   * string (field 4); c_2 embeds it as its field 1.
   */
  final static class f extends MessageNano {
    public String b;
    public Boolean c;
    /**
     * Only values 0 to 6 are ever stored by parsing; other numbers leave the previous value in
     * place.
     */
    public Integer a;
    /**
     * Starts as the shared empty array rather than null, so readers can take its length without a
     * null check.
     */
    public String[] d;

    /**
     * Calling the reset method here is what replaces the default null of d with the empty array.
     */
    public f() {
      a();
    }

    /**
     * Reads tags until the end of input or an end-group tag and merges each known field into this
     * instance, so existing values are overwritten or, for field 4, appended to.
     */
    public f a(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();

        // Each tag is (field number << 3) | wire type, e.g. 34 = 4 << 3 | 2 for a length-delimited
        // field 4.
        switch (tag) {
          // Tag 0 means the input is exhausted (or the current length limit was reached when read
          // as a nested message).
          case 0:
            return this;

          case 8:
            int enumValue = input.readInt32();

            // A value such as 7 or -1 falls to the default branch and is dropped silently.
            switch (enumValue) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
                this.a = enumValue;
                break;

              default:
                break;
            }
            break;

          case 18:
            this.b = input.readString();
            break;

          case 24:
            this.c = input.readBool();
            break;

          // Field 4 is repeated; consecutive occurrences are read in one pass instead of one tag
          // at a time.
          case 34:
            // Counts how many back-to-back tag-34 entries follow, including the current one,
            // without consuming them.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);

            // New entries are appended after any existing ones: two existing strings plus three
            // incoming give an array of five, with the first two copied over.
            int i = this.d == null ? 0 : this.d.length;
            String[] tmp = new String[i + arrayLength];
            if (i != 0)
              System.arraycopy(this.d, 0, tmp, 0, i);

            // After each non-final element the next tag is consumed; it is known to be 34 because
            // the count only included consecutive matches.
            while (i < tmp.length - 1) {
              tmp[i] = input.readString();
              input.readTag();
              i++;
            }
            // The last element is read without consuming a tag so the outer loop's readTag picks
            // up the next field.
            tmp[i] = input.readString();
            // The shared empty array is never written into, because a fresh array is always
            // allocated above.
            this.d = tmp;
            break;

          // parseUnknownField returns false on an end-group tag, which ends this message.
          default:
            if (!WireFormatNano.parseUnknownField(input, tag))
              return this;
        }
      }
    }

    /**
     * Field order and the null checks here must stay in step with computeSerializedSize, because
     * enclosing messages write a length prefix taken from the computed size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
      if (this.a != null) {
        protoOutput.writeInt32(1, this.a.intValue());
      }
      if (this.b != null) {
        protoOutput.writeString(2, this.b);
      }
      if (this.c != null) {
        protoOutput.writeBool(3, this.c.booleanValue());
      }
      // Null entries in the array are skipped, so they vanish from the output rather than failing.
      if (this.d != null && this.d.length > 0) {
        for (int i = 0; i < this.d.length; i++) {
          String str = this.d[i];
          if (str != null) {
            protoOutput.writeString(4, str);
          }
        }
      }
      super.writeTo(protoOutput);
    }

    /**
     * Resets everything to the unset state except field a, which keeps its value. The repeated
     * field becomes the shared empty array, not null, and cachedSize = -1 marks the size as unknown.
     */
    public f a() {
      this.b = null;
      this.c = null;
      this.d = WireFormatNano.EMPTY_STRING_ARRAY;
      this.cachedSize = -1;
      return this;
    }

    /**
     * The base class entry point delegates to the typed parser, so both return the same merged
     * instance.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return a(input);
    }

    /**
     * Adds one term per non-null field, mirroring writeTo exactly.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.a != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
      }
      if (this.b != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
      }
      if (this.c != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.c.booleanValue());
      }
      if (this.d != null && this.d.length > 0) {
        // Counts only non-null strings, matching the entries writeTo actually emits.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.d.length; i++) {
          String str = this.d[i];
          if (str != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
          }
        }
        size += dataSize;
        // Tag 34 fits in a single varint byte, so each element adds one tag byte: ["ab", "c"]
        // gives 3 + 2 payload bytes plus 2 tag bytes, 7 in total.
        size += 1 * dataCount;
      }
      return size;
    }

    /**
     * Two messages are equal when each wrapper field is null on both sides or equal by value, and
     * the string arrays match through InternalNano.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof f)) {
        return false;
      }
      f o = (f) other;
      if (this.a == null) {
        if (o.a != null) {
          return false;
        }
      } else if (!(this.a.equals(o.a))) {
        return false;
      }

      if (this.b == null) {
        if (o.b != null) {
          return false;
        }
      } else if (!(this.b.equals(o.b))) {
        return false;
      }

      if (this.c == null) {
        if (o.c != null) {
          return false;
        }
      } else if (!(this.c.equals(o.c))) {
        return false;
      }

      if (!(InternalNano.equals(this.d, o.d)))
        return false;
      return true;
    }

    /**
     * Folds the class-name hash and each field in turn with the usual multiply-by-31 scheme; null
     * fields contribute 0 and the array adds its InternalNano hash last.
     */
    @Override
    public int hashCode() {
      int value = 527;
      int result = getClass().getName().hashCode();
      result = 31 * (value + result);
      value = this.a == null ? 0 : this.a.intValue();
      result = 31 * (result + value);
      value = this.b == null ? 0 : this.b.hashCode();
      result = 31 * (result + value);
      value = this.c == null ? 0 : this.c.hashCode();
      result = 31 * (result + value);
      result = result + InternalNano.hashCode(this.d);
      return result;
    }
  }

  /**
   * Message with an enum-like int (field 1), a bool (field 2) and three strings (fields 3 to 5);
   * it appears in c_2 as field 2 and in b_2 as field 5.
   */
  final static class d extends MessageNano {
    public Boolean b;
    public String c;
    public String d;
    public String e;
    /**
     * Parsing stores only values 0 to 4; anything else keeps the previous value.
     */
    public Integer a;

    public d() {
      a();
    }

    public d a(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();

        switch (tag) {
          case 0:
            return this;

          case 8:
            int enumValue = input.readInt32();

            switch (enumValue) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                this.a = enumValue;
                break;

              default:
                break;
            }
            break;

          // Tag 16 is field 2 with varint wire type, read as a bool.
          case 16:
            this.b = input.readBool();
            break;

          case 26:
            this.c = input.readString();
            break;

          case 34:
            this.d = input.readString();
            break;

          // Tag 42 is field 5, length-delimited.
          case 42:
            this.e = input.readString();
            break;

          default:
            if (!WireFormatNano.parseUnknownField(input, tag))
              return this;
        }
      }
    }

    /**
     * Writes fields 1 to 5 in order; every field is a single scalar, so none needs a loop.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
      if (this.a != null) {
        protoOutput.writeInt32(1, this.a.intValue());
      }
      if (this.b != null) {
        protoOutput.writeBool(2, this.b.booleanValue());
      }
      if (this.c != null) {
        protoOutput.writeString(3, this.c);
      }
      if (this.d != null) {
        protoOutput.writeString(4, this.d);
      }
      if (this.e != null) {
        protoOutput.writeString(5, this.e);
      }
      super.writeTo(protoOutput);
    }

    /**
     * Clears the bool and the three strings but not a; a is still null after construction only
     * because that is the field's Java default.
     */
    public d a() {
      this.b = null;
      this.c = null;
      this.d = null;
      this.e = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return a(input);
    }

    /**
     * Must count exactly the fields writeTo writes, each with its own tag byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.a != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
      }
      if (this.b != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.b.booleanValue());
      }
      if (this.c != null) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
      }
      if (this.d != null) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
      }
      if (this.e != null) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.e);
      }
      return size;
    }

    /**
     * Compares all five fields with the same null-on-both-sides rule used in f.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof d)) {
        return false;
      }
      d o = (d) other;
      if (this.a == null) {
        if (o.a != null) {
          return false;
        }
      } else if (!(this.a.equals(o.a))) {
        return false;
      }

      if (this.b == null) {
        if (o.b != null) {
          return false;
        }
      } else if (!(this.b.equals(o.b))) {
        return false;
      }

      if (this.c == null) {
        if (o.c != null) {
          return false;
        }
      } else if (!(this.c.equals(o.c))) {
        return false;
      }

      if (this.d == null) {
        if (o.d != null) {
          return false;
        }
      } else if (!(this.d.equals(o.d))) {
        return false;
      }

      if (this.e == null) {
        if (o.e != null) {
          return false;
        }
      } else if (!(this.e.equals(o.e))) {
        return false;
      }

      return true;
    }

    /**
     * The final field is added without the trailing multiply by 31, so changing the step order
     * changes every hash value.
     */
    @Override
    public int hashCode() {
      int value = 527;
      int result = getClass().getName().hashCode();
      result = 31 * (value + result);
      value = this.a == null ? 0 : this.a.intValue();
      result = 31 * (result + value);
      value = this.b == null ? 0 : this.b.hashCode();
      result = 31 * (result + value);
      value = this.c == null ? 0 : this.c.hashCode();
      result = 31 * (result + value);
      value = this.d == null ? 0 : this.d.hashCode();
      result = 31 * (result + value);
      value = this.e == null ? 0 : this.e.hashCode();
      result = result + value;

      return result;
    }
  }

  /**
   * Message holding an f (field 1), a d (field 2), a bool (field 3) and a string (field 4); it is
   * repeated inside b_2 and embedded once in e.
   */
  final static class c_2 extends MessageNano {
    public Boolean c;
    public String d;
    public f a;
    public d b;
    /**
     * Shared zero-length array handed out by a(); it is created lazily, and volatile makes the
     * published reference visible to other threads.
     */
    private static volatile c_2[] e;

    /**
     * The field is tested again inside the lock so that threads racing past the first check create
     * only one array.
     */
    public static c_2[] a() {
      if (e == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (e == null) {
            e = new c_2[0];
          }
        }
      }
      return e;
    }

    public c_2() {
      b();
    }

    /**
     * Nested messages are parsed into existing instances where present, so repeated occurrences of
     * field 1 or 2 merge rather than replace.
     */
    public c_2 a(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();

        switch (tag) {
          case 0:
            return this;

          // The sub-message is created on first sight; readMessage reads its length prefix and
          // merges exactly that many bytes into it.
          case 10:
            if (this.a == null)
              this.a = new f();
            input.readMessage(this.a);
            break;

          case 18:
            if (this.b == null)
              this.b = new d();
            input.readMessage(this.b);
            break;

          case 24:
            this.c = input.readBool();
            break;

          case 34:
            this.d = input.readString();
            break;

          default:
            if (!WireFormatNano.parseUnknownField(input, tag))
              return this;
        }
      }
    }

    /**
     * writeMessage writes each nested message with its own length prefix, which depends on the
     * nested message's computed size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
      if (this.a != null) {
        protoOutput.writeMessage(1, this.a);
      }
      if (this.b != null) {
        protoOutput.writeMessage(2, this.b);
      }
      if (this.c != null) {
        protoOutput.writeBool(3, this.c.booleanValue());
      }
      if (this.d != null) {
        protoOutput.writeString(4, this.d);
      }
      super.writeTo(protoOutput);
    }

    /**
     * Resets every field to null. cachedSize = -1 forces the size to be computed again.
     */
    public c_2 b() {
      this.c = null;
      this.d = null;
      this.a = null;
      this.b = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return a(input);
    }

    /**
     * Nested message sizes include their tag and length prefix, as computed by computeMessageSize.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.a != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.a);
      }
      if (this.b != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
      }
      if (this.c != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.c.booleanValue());
      }
      if (this.d != null) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
      }
      return size;
    }

    /**
     * Equality recurses into the nested f and d through their own equals methods.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof c_2)) {
        return false;
      }
      c_2 o = (c_2) other;
      if (this.a == null) {
        if (o.a != null) {
          return false;
        }
      } else if (!(this.a.equals(o.a))) {
        return false;
      }

      if (this.b == null) {
        if (o.b != null) {
          return false;
        }
      } else if (!(this.b.equals(o.b))) {
        return false;
      }

      if (this.c == null) {
        if (o.c != null) {
          return false;
        }
      } else if (!(this.c.equals(o.c))) {
        return false;
      }

      if (this.d == null) {
        if (o.d != null) {
          return false;
        }
      } else if (!(this.d.equals(o.d))) {
        return false;
      }

      return true;
    }

    /**
     * Nested messages contribute their own hashCode values, so equal trees hash equally.
     */
    @Override
    public int hashCode() {
      int value = 527;
      int result = getClass().getName().hashCode();
      result = 31 * (value + result);
      value = this.a == null ? 0 : this.a.hashCode();
      result = 31 * (result + value);
      value = this.b == null ? 0 : this.b.hashCode();
      result = 31 * (result + value);
      value = this.c == null ? 0 : this.c.hashCode();
      result = 31 * (result + value);
      value = this.d == null ? 0 : this.d.hashCode();
      result = result + value;
      return result;
    }
  }

  /**
   * Message with an int (field 1), a string (field 2) and a nested c_2 (field 3); a_2 holds these
   * as its repeated field 2.
   */
  final static class e extends MessageNano {
    public Integer a;
    public String b;
    public c_2 c;
    /**
     * Shared empty array used by a_2 as the default for its repeated field.
     */
    private static volatile e[] d;

    public static e[] a() {
      if (d == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (d == null) {
            d = new e[0];
          }
        }
      }
      return d;
    }

    public e() {
      b();
    }

    public e a(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();

        switch (tag) {
          case 0:
            return this;

          // Unlike the enum-like fields in f and d, any int32 value is accepted here.
          case 8:
            this.a = Integer.valueOf(input.readInt32());
            break;

          case 18:
            this.b = input.readString();
            break;

          // A second occurrence of field 3 merges into the same c_2 rather than creating a new
          // one.
          case 26:
            if (this.c == null)
              this.c = new c_2();
            input.readMessage(this.c);
            break;

          default:
            if (!WireFormatNano.parseUnknownField(input, tag))
              return this;
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
      if (this.a != null) {
        protoOutput.writeInt32(1, this.a.intValue());
      }
      if (this.b != null) {
        protoOutput.writeString(2, this.b);
      }
      if (this.c != null) {
        protoOutput.writeMessage(3, this.c);
      }
      super.writeTo(protoOutput);
    }

    /**
     * Unlike f and d, every field is cleared here, including a.
     */
    public e b() {
      this.a = null;
      this.b = null;
      this.c = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return a(input);
    }

    /**
     * Adds one term for each set field: the int, the string, and the nested message with its
     * length prefix.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.a != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
      }
      if (this.b != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
      }
      if (this.c != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
      }
      return size;
    }

    /**
     * Equality is field by field, recursing into c_2.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof e)) {
        return false;
      }
      e o = (e) other;
      if (this.a == null) {
        if (o.a != null) {
          return false;
        }
      } else if (!(this.a.equals(o.a))) {
        return false;
      }

      if (this.b == null) {
        if (o.b != null) {
          return false;
        }
      } else if (!(this.b.equals(o.b))) {
        return false;
      }

      if (this.c == null) {
        if (o.c != null) {
          return false;
        }
      } else if (!(this.c.equals(o.c))) {
        return false;
      }

      return true;
    }

    /**
     * The last field is added without the final multiply by 31, as in the other classes.
     */
    @Override
    public int hashCode() {
      int value = 527;
      int result = getClass().getName().hashCode();
      result = 31 * (value + result);
      value = this.a == null ? 0 : this.a.hashCode();
      result = 31 * (result + value);
      value = this.b == null ? 0 : this.b.hashCode();
      result = 31 * (result + value);
      value = this.c == null ? 0 : this.c.hashCode();
      result = result + value;

      return result;
    }
  }

  /**
   * Message with an int (field 1), a string (field 2), a repeated c_2 (field 3), a bool (field 4)
   * and a nested d (field 5); a_2 holds these as its repeated field 3.
   */
  final static class b_2 extends MessageNano {
    public String b;
    public Boolean d;
    public Integer a;
    /**
     * Defaults to the shared c_2 empty array, so code that reads it should not assume it is null
     * when no entries were parsed.
     */
    public c_2[] c;
    public d e;
    /**
     * Shared empty array used by a_2 as the default for its repeated field 3.
     */
    private static volatile b_2[] f;

    public static b_2[] a() {
      if (f == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (f == null) {
            f = new b_2[0];
          }
        }
      }
      return f;
    }

    public b_2() {
      b();
    }

    public b_2 a(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();

        switch (tag) {
          case 0:
            return this;

          case 8:
            this.a = Integer.valueOf(input.readInt32());
            break;

          case 18:
            this.b = input.readString();
            break;

          // Repeated messages use the same count-then-append scheme as f's strings, but each
          // element is a new c_2 filled by readMessage.
          case 26:
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);

            int i = this.c == null ? 0 : this.c.length;
            c_2[] tmp = new c_2[i + arrayLength];
            if (i != 0)
              System.arraycopy(this.c, 0, tmp, 0, i);

            // The count guarantees that the next tag is 26, so it is consumed without being
            // checked.
            while (i < tmp.length - 1) {
              tmp[i] = new c_2();
              input.readMessage(tmp[i]);
              input.readTag();
              i++;
            }
            tmp[i] = new c_2();
            input.readMessage(tmp[i]);
            // Assigning a fresh array leaves the shared empty c_2 array untouched.
            this.c = tmp;
            break;

          // Tag 32 is field 4 with varint wire type.
          case 32:
            this.d = Boolean.valueOf(input.readBool());
            break;

          // Tag 42 is field 5; the nested d is created once and merged into on later occurrences.
          case 42:
            if (this.e == null)
              this.e = new d();
            input.readMessage(this.e);
            break;

          default:
            if (!WireFormatNano.parseUnknownField(input, tag))
              return this;
        }
      }
    }

    /**
     * The repeated field is written between fields 2 and 4 to keep ascending field-number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
      if (this.a != null) {
        protoOutput.writeInt32(1, this.a.intValue());
      }
      if (this.b != null) {
        protoOutput.writeString(2, this.b);
      }
      // Null slots in the array are skipped, and computeSerializedSize skips the same slots.
      if (this.c != null && this.c.length > 0) {
        for (int i = 0; i < this.c.length; i++) {
          c_2 obj = this.c[i];
          if (obj != null) {
            protoOutput.writeMessage(3, obj);
          }
        }
      }
      if (this.d != null) {
        protoOutput.writeBool(4, this.d.booleanValue());
      }
      if (this.e != null) {
        protoOutput.writeMessage(5, this.e);
      }
      super.writeTo(protoOutput);
    }

    /**
     * Uses c_2's shared empty array so that a cleared message carries no per-instance allocation
     * for field 3.
     */
    public b_2 b() {
      this.b = null;
      this.d = null;
      this.a = null;
      this.c = c_2.a();
      this.e = null;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return a(input);
    }

    /**
     * Each non-null c_2 element adds its own tag and length-prefixed size, matching writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.a != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
      }
      if (this.b != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
      }
      if (this.c != null && this.c.length > 0) {
        for (int i = 0; i < this.c.length; i++) {
          c_2 obj = this.c[i];
          if (obj != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, obj);
          }
        }
      }
      if (this.d != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.d.booleanValue());
      }
      if (this.e != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.e);
      }
      return size;
    }

    /**
     * The repeated field is compared through InternalNano while the scalar fields use the
     * null-on-both-sides rule.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof b_2)) {
        return false;
      }
      b_2 o = (b_2) other;
      if (this.a == null) {
        if (o.a != null) {
          return false;
        }
      } else if (!(this.a.equals(o.a))) {
        return false;
      }

      if (this.b == null) {
        if (o.b != null) {
          return false;
        }
      } else if (!(this.b.equals(o.b))) {
        return false;
      }

      if (!(InternalNano.equals(this.c, o.c))) {
        return false;
      }
      if (this.d == null) {
        if (o.d != null) {
          return false;
        }
      } else if (!(this.d.equals(o.d))) {
        return false;
      }

      if (this.e == null) {
        if (o.e != null) {
          return false;
        }
      } else if (!(this.e.equals(o.e))) {
        return false;
      }

      return true;
    }

    /**
     * The array hash is multiplied by 31 like a scalar field, keeping the order of fields
     * significant.
     */
    @Override
    public int hashCode() {
      int value = 527;
      int result = getClass().getName().hashCode();
      result = 31 * (value + result);
      value = this.a == null ? 0 : this.a.hashCode();
      result = 31 * (result + value);
      value = this.b == null ? 0 : this.b.hashCode();
      result = 31 * (result + value);
      result = 31 * (result + InternalNano.hashCode(this.c));
      value = this.d == null ? 0 : this.d.hashCode();
      result = 31 * (result + value);
      value = this.e == null ? 0 : this.e.hashCode();
      result = result + value;
      return result;
    }
  }

  /**
   * Message with an int (field 1), repeated e messages (field 2) and repeated b_2 messages (field
   * 3); no class in this file embeds it.
   */
  final static class a_2 extends MessageNano {
    public Integer a;
    public e[] b;
    public b_2[] c;
    /**
     * Shared empty array of this type, following the same lazy pattern as the other classes.
     */
    private static volatile a_2[] d;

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

    public a_2() {
      b();
    }

    /**
     * Both repeated fields append to the arrays they already hold, so merging two inputs
     * concatenates their entries.
     */
    public a_2 a(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();

        switch (tag) {
          case 0:
            return this;

          case 8:
            this.a = Integer.valueOf(input.readInt32());
            break;

          // Tag 18 is field 2, a run of length-delimited e messages counted in advance.
          case 18:
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

            int i = this.b == null ? 0 : this.b.length;
            e[] tmp = new e[i + arrayLength];
            if (i != 0)
              System.arraycopy(this.b, 0, tmp, 0, i);

            while (i < tmp.length - 1) {
              tmp[i] = new e();
              input.readMessage(tmp[i]);
              input.readTag();
              i++;
            }
            tmp[i] = new e();
            input.readMessage(tmp[i]);
            this.b = tmp;
            break;

          // Tag 26 is field 3; it gets its own counter and array so that it does not touch the
          // field 2 state.
          case 26:
            int arrayLength1 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);

            int j = this.c == null ? 0 : this.c.length;
            b_2[] expanded = new b_2[j + arrayLength1];
            if (j != 0)
              System.arraycopy(this.c, 0, expanded, 0, j);

            while (j < expanded.length - 1) {
              expanded[j] = new b_2();
              input.readMessage(expanded[j]);
              input.readTag();
              j++;
            }
            expanded[j] = new b_2();
            input.readMessage(expanded[j]);
            this.c = expanded;
            break;

          default:
            if (!WireFormatNano.parseUnknownField(input, tag))
              return this;
        }
      }
    }

    /**
     * Writes field 1, then every non-null e, then every non-null b_2; writeTo and
     * computeSerializedSize must skip the same null slots.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
      if (this.a != null) {
        protoOutput.writeInt32(1, this.a.intValue());
      }
      if (this.b != null && this.b.length > 0) {
        for (int i = 0; i < this.b.length; i++) {
          e str = this.b[i];
          if (str != null) {
            protoOutput.writeMessage(2, str);
          }
        }
      }
      if (this.c != null && this.c.length > 0) {
        for (int i = 0; i < this.c.length; i++) {
          b_2 str = this.c[i];
          if (str != null) {
            protoOutput.writeMessage(3, str);
          }
        }
      }
      super.writeTo(protoOutput);
    }

    /**
     * Both repeated fields go back to the shared empty arrays from e.a() and b_2.a(), which
     * parsing never writes into.
     */
    public a_2 b() {
      this.a = null;
      this.b = e.a();
      this.c = b_2.a();
      this.cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return a(input);
    }

    /**
     * The size is the sum of field 1 and the message size with tag of every non-null element in
     * both arrays.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.a != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
      }
      if (this.b != null && this.b.length > 0) {
        for (int i = 0; i < this.b.length; i++) {
          e str = this.b[i];
          if (str != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, str);
          }
        }
      }
      if (this.c != null && this.c.length > 0) {
        for (int i = 0; i < this.c.length; i++) {
          b_2 str = this.c[i];
          if (str != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, str);
          }
        }
      }
      return size;
    }

    /**
     * Array equality is delegated to InternalNano, which compares the elements with their own
     * equals.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (!(other instanceof a_2)) {
        return false;
      }
      a_2 o = (a_2) other;
      if (this.a == null) {
        if (o.a != null) {
          return false;
        }
      } else if (!(this.a.equals(o.a))) {
        return false;
      }

      if (!(InternalNano.equals(this.b, o.b)))
        return false;
      if (!(InternalNano.equals(this.c, o.c)))
        return false;
      return true;
    }

    /**
     * The field 2 array hash is multiplied by 31 and the field 3 hash is added last without a
     * multiply.
     */
    @Override
    public int hashCode() {
      int value = 527;
      int result = getClass().getName().hashCode();
      result = 31 * (value + result);
      value = this.a == null ? 0 : this.a.hashCode();
      result = 31 * (result + value);
      result = 31 * (result + InternalNano.hashCode(this.b));
      result = result + InternalNano.hashCode(this.c);
      return result;
    }
  }
}
