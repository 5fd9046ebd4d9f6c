// Stands in for the sign-in response handed to the callbacks.
package com.google.android.gms.c;

public class cf {
}
