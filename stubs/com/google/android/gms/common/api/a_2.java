// Stands in for an API definition: its name, client builder and client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.o;

public final class a_2<O extends a_2.a_3> {
    public final String a;
    public final b_2<?, O> b;
    public final g<?> c;

    public <C> a_2(String name, b_2<C, O> builder, g<C> key) {
        this.a = name;
        this.b = builder;
        this.c = key;
    }

    public interface a_3 {
        interface a_4 extends a_3 {
        }
    }

    public interface f {
    }

    public static final class g<C> {
    }

    public abstract static class b_2<C, O> {
        public abstract C a(Context context, Looper looper, o settings, O options, c_2.b_2 connected, c_2.c_3 failed);
    }
}
