// Stands in for the Preconditions checks.
package com.google.android.gms.common.internal;

public final class c_2 {
    /**
     * Returns nothing, while the real check returns its argument.
     */
    public static void a(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void a(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void a(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
