// Stands in for the connection result handed to the callbacks.
package com.google.android.gms.common;

public class a_2 {
}
