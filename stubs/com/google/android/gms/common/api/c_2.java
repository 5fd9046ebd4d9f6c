// Stands in for the API client's connection callback types.
package com.google.android.gms.common.api;

public interface c_2 {
    interface b_2 {
    }

    interface c_3 {
    }
}
