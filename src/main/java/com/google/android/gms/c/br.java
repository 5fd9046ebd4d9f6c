/*
 * Adds two operations to the f client interface.
 */
package com.google.android.gms.c;

public interface br extends com.google.android.gms.common.api.a_2.f {
    void h();

    void a(by callbacks);
}
