// Stands in for the sign-in client that bq's builders make; keeps the options it was given.
package com.google.android.gms.c;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.c_2;
import com.google.android.gms.common.internal.o;

public class cc {
    final boolean a;
    final Object b;

    public cc(Context context, Looper looper, boolean a, o settings, bs options, c_2.b_2 connected, c_2.c_3 failed) {
        this.a = a;
        this.b = options;
    }

    public cc(Context context, Looper looper, boolean a, o settings, Bundle options, c_2.b_2 connected, c_2.c_3 failed) {
        this.a = a;
        this.b = options;
    }
}
