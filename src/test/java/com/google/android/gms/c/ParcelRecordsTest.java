/*
 * Writes each parcel record to a Parcel, reads it back through its CREATOR and compares the
 * results, then checks that a record whose stated size is cut short is refused. written rewinds
 * the parcel, which is needed because writing leaves the position at the end.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

// The parcel records bt, bw and y through their Creators bu, bx and z.
@RunWith(RobolectricTestRunner.class)
public class ParcelRecordsTest {
    private static Parcel written(Parcelable record) {
        Parcel p = Parcel.obtain();
        record.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    /**
     * Scope lists are compared as their parcel bytes, so the check does not depend on Scope's
     * equals.
     */
    private static byte[] bytes(List<Scope> scopes) {
        Parcel p = Parcel.obtain();
        p.writeTypedList(scopes);
        return p.marshall();
    }

    @Test
    public void recordsReadBackFieldForField() throws Exception {
        Intent data = new Intent("act").putExtra("k", 3);
        bt t = bt.CREATOR.createFromParcel(written(new bt(7, data)));
        // The test expects a to come back as 2, not the 7 passed in, which returns through b().
        assertEquals(2, t.a);
        assertEquals(7, t.b());
        // Intents are compared by their URI form, which also carries the action and the "k" extra.
        assertEquals(data.toUri(0), t.c().toUri(0));

        List<Scope> scopes = Arrays.asList(bq.e, bq.f);
        bw w = bw.CREATOR.createFromParcel(written(new bw(1, true, scopes)));
        assertEquals(1, w.a);
        assertTrue(w.b);
        assertArrayEquals(bytes(scopes), bytes(w.c));

        y in = new y(1, "n", "p", "q", "u", 10L, 20L, "t", true, false, 1L << 40, "s");
        y out = y.CREATOR.createFromParcel(written(in));
        // Without setAccessible, f.get works only on non-private fields, so this loop relies on y
        // declaring none private.
        for (Field f : y.class.getDeclaredFields()) {
            assertEquals(f.getName(), f.get(in), f.get(out));
        }
    }

    @Test
    public void recordOverrunningItsEndIsRefused() {
        Parcel p = written(new bt(7, new Intent("act")));
        // The record's size follows its header int; shorten it so the last field runs past the end.
        p.setDataPosition(4);
        int size = p.readInt();
        p.setDataPosition(4);
        p.writeInt(size - 4);
        p.setDataPosition(0);
        b_2.a_2 refused = assertThrows(b_2.a_2.class, () -> bt.CREATOR.createFromParcel(p));
        assertTrue(refused.getMessage().startsWith("Overread allowed size end="));
    }
}
