// Stands in for the task base class that e extends.
package com.google.android.gms.d;

public abstract class a_2<TResult> {
}
