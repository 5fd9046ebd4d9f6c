// Stands in for the "Play services repairable" exception.
package com.google.android.gms.common;

public class e extends Exception {
}
