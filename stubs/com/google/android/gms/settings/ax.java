// Stands in for the analytics measurement object that firebase.a.a_2 wraps.
package com.google.android.gms.settings;

public class ax {
}
