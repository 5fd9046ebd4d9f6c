// Stands in for the Play-services availability holder; a is the client library version sent with intents.
package com.google.android.gms.common;

public class c_2 {
    /**
     * A fixed 1 here, not a real library version code.
     */
    public static int a = 1;
}
