/*
 * Reads the private field a through reflection to check the constructor stores the very object it
 * was given, and checks that new a_2(null) throws NullPointerException.
 */
package com.google.firebase.a;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.settings.ax;

import org.junit.Test;

import java.lang.reflect.Field;

// a_2 wraps a non-null value and refuses null.
public class A2Test {
    @Test
    public void wrapsAValueAndRefusesNull() throws Exception {
        ax value = new ax();
        Field f = a_2.class.getDeclaredField("a");
        f.setAccessible(true);
        assertSame(value, f.get(new a_2(value)));
        assertThrows(NullPointerException.class, () -> new a_2(null));
    }
}
