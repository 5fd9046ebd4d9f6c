/*
 * Keeps the ax passed in, after handing it to c_2.a, in a final field; the three nested classes
 * are empty.
 */
package com.google.firebase.a;

import com.google.android.gms.settings.ax;

public final class a_2 {
    private final ax a;

    public a_2(ax internal) {
        com.google.android.gms.common.internal.c_2.a(internal);
        this.a = internal;
    }

    public static class c_2 {
    }

    public static class b_2 {
    }

    public static class a_3 {
    }
}
