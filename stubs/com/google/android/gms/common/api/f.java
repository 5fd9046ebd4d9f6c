// Stands in for a result that carries a Status.
package com.google.android.gms.common.api;

public interface f {
    Status a();
}
