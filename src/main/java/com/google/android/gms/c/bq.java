/*
 * Defines two sign-in API entries, each pairing a client key with a builder that constructs a cc.
 * g, named "SignIn.API", takes bs options and uses key a with builder c. h, named
 * "SignIn.INTERNAL_API", takes a_2 options and uses key b with builder d. e and f are the
 * "profile" and "email" scopes.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

public final class bq {
    public static final com.google.android.gms.common.api.a_2.g<cc> a = new com.google.android.gms.common.api.a_2.g<>();
    public static final com.google.android.gms.common.api.a_2.g<cc> b = new com.google.android.gms.common.api.a_2.g<>();
    public static final com.google.android.gms.common.api.a_2.b_2<cc, bs> c = new com.google.android.gms.common.api.a_2.b_2<cc, bs>() {
        public cc a(Context context, Looper looper, com.google.android.gms.common.internal.o clientSettings, bs options,
                com.google.android.gms.common.api.c_2.b_2 connectedListener,
                com.google.android.gms.common.api.c_2.c_3 connectionFailedListener) {
            // A null options argument is replaced by the default bs.a, so cc always receives an
            // options object.
            if (options == null) {
                options = bs.a;
            }
            return new cc(context, looper, true, clientSettings, options, connectedListener, connectionFailedListener);
        }
    };
    static final com.google.android.gms.common.api.a_2.b_2<cc, a_2> d = new com.google.android.gms.common.api.a_2.b_2<cc, a_2>() {
        public cc a(Context context, Looper looper, com.google.android.gms.common.internal.o clientSettings, a_2 extras,
                com.google.android.gms.common.api.c_2.b_2 connectedListener,
                com.google.android.gms.common.api.c_2.c_3 connectionFailedListener) {
            // Unlike c, this passes false and hands cc the Bundle taken from the a_2 options
            // instead of a bs.
            return new cc(context, looper, false, clientSettings, extras.a(), connectedListener, connectionFailedListener);
        }
    };
    public static final Scope e = new Scope("profile");
    public static final Scope f = new Scope("email");
    public static final com.google.android.gms.common.api.a_2<bs> g = new com.google.android.gms.common.api.a_2<>("SignIn.API", c, a);
    public static final com.google.android.gms.common.api.a_2<a_2> h = new com.google.android.gms.common.api.a_2<>("SignIn.INTERNAL_API", d, b);

    /**
     * Option type for h; a() returns its Bundle as it is.
     */
    public static class a_2 implements com.google.android.gms.common.api.a_2.a_3.a_4 {
        private Bundle a;

        public Bundle a() {
            return this.a;
        }
    }
}
