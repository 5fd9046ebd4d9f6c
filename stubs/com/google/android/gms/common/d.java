// Stands in for the "Play services not available" exception.
package com.google.android.gms.common;

public class d extends Exception {
}
