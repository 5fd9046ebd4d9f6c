// Stands in for a task's completion-listener queue; a(task) flushes it (no listener is ever added in this tree).
package com.google.android.gms.d;

class d<TResult> {
    void a(a_2<TResult> task) {
    }
}
