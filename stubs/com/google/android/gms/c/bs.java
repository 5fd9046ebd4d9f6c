// Stands in for the sign-in options; a is the default used when none are given.
package com.google.android.gms.c;

public class bs implements com.google.android.gms.common.api.a_2.a_3 {
    public static final bs a = new bs();
}
