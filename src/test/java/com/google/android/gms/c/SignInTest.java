/*
 * Checks the names of the two API entries in bq and the objects each holds, then the cc that
 * bq.c.a and bq.d.a return for given options.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

// The sign-in API definitions in bq and their builders.
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void apisHoldNamesAndKeysAndBuildClientsFromTheirOptions() throws Exception {
        assertEquals("SignIn.API", bq.g.a);
        assertSame(bq.c, bq.g.b);
        assertSame(bq.a, bq.g.c);
        assertEquals("SignIn.INTERNAL_API", bq.h.a);
        assertSame(bq.d, bq.h.b);
        assertSame(bq.b, bq.h.c);
        assertNotSame(bq.a, bq.b);

        bs options = new bs();
        cc client = bq.c.a(null, null, null, options, null, null);
        assertTrue(client.a);
        assertSame(options, client.b);
        // With null options the test expects bs.a in their place.
        assertSame(bs.a, bq.c.a(null, null, null, null, null, null).b);

        bq.a_2 extras = new bq.a_2();
        Bundle bundle = new Bundle();
        // Field a of extras is private, so the bundle is set by reflection; the test then expects
        // bq.d.a to pass that bundle on and to set a to false.
        Field f = bq.a_2.class.getDeclaredField("a");
        f.setAccessible(true);
        f.set(extras, bundle);
        cc internal = bq.d.a(null, null, null, extras, null, null);
        assertFalse(internal.a);
        assertSame(bundle, internal.b);
    }
}
