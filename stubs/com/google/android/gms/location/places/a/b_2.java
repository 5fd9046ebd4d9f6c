// Stands in for the place-autocomplete base: builds the request intent and reads the picked place
// (or the error status) back from the result intent's extras named below.
package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class b_2 {
    public static final String NAME = "name";
    public static final String ADDRESS = "address";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_MESSAGE = "status_message";

    public static com.google.android.gms.location.places.a_2 c(Context context, Intent intent) {
        return new com.google.android.gms.location.places.a_2(intent.getStringExtra(ADDRESS), intent.getStringExtra(NAME),
                intent.getDoubleExtra(LATITUDE, 0), intent.getDoubleExtra(LONGITUDE, 0));
    }

    public static Status d(Context context, Intent intent) {
        return new Status(intent.getIntExtra(STATUS_CODE, 0), intent.getStringExtra(STATUS_MESSAGE));
    }

    public static class a_2 {
        protected final Intent a;

        public a_2(String action) {
            this.a = new Intent(action);
        }

        /**
         * Returns the intent as built and never throws, unlike the Places library, which checks
         * Play services availability here and can throw these.
         */
        public Intent a(Activity activity) throws com.google.android.gms.common.e, com.google.android.gms.common.d {
            return a;
        }
    }
}
