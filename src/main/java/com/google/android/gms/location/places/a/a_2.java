/*
 * a and b forward a Context and Intent to the inherited c and d. a_3 fills the AUTOCOMPLETE action
 * with fixed extras before returning super.a(activity).
 */
package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.c_2;
import com.google.android.gms.common.d;
import com.google.android.gms.common.e;

public class a_2
        extends b_2 {
    public static com.google.android.gms.location.places.a_2 a(Context context, Intent intent) {
        return c(context, intent);
    }

    public static Status b(Context context, Intent intent) {
        return d(context, intent);
    }

    public static class a_3
            extends b_2.a_2 {
        public a_3(int mode) {
            super("com.google.android.gms.location.places.ui.AUTOCOMPLETE");
            // this.a comes from the superclass and gets three extras: the constant c_2.a, the
            // caller's mode and an origin of 2.
            this.a.putExtra("gmscore_client_jar_version", c_2.a);
            this.a.putExtra("mode", mode);
            this.a.putExtra("origin", 2);
        }

        @Override
        public Intent a(Activity activity)
                throws e, d {
            return super.a(activity);
        }
    }
}
