// Stands in for the client settings handed to the API client builders.
package com.google.android.gms.common.internal;

public class o {
}
