/*
 * Holds a one-time result of type TResult or an Exception, set together with the flag c under the
 * lock a, then calls b.a(this) after the lock is released. a(Exception) and a(TResult) first run
 * the completion check a(). b(Exception) instead returns false when already complete and true when
 * this call completes it.
 */
package com.google.android.gms.d;

import com.google.android.gms.common.internal.c_2;

final class e<TResult>
        extends a_2<TResult> {

    private final Object a = new Object();
    private boolean c;
    private Exception e;
    private final d<TResult> b = new d<>();
    private TResult d;

    private void a() {
        c_2.a(!this.c, "Task is already complete");
    }

    public void a(Exception exception) {
        c_2.a(exception, "Exception must not be null");
        synchronized (this.a) {
            a();
            this.c = true;
            this.e = exception;
        }
        this.b.a(this);
    }

    /**
     * The result has no null check, so null is stored like any other value.
     */
    public void a(TResult result) {
        synchronized (this.a) {
            a();
            this.c = true;
            this.d = result;
        }
        this.b.a(this);
    }

    public boolean b(Exception exception) {
        c_2.a(exception, "Exception must not be null");
        synchronized (this.a) {
            if (this.c) {
                return false;
            }
            this.c = true;
            this.e = exception;
        }
        this.b.a(this);
        return true;
    }
}
