/*
 * Each test drives e through a(result), a(exception) or b(exception) and checks the private fields
 * d, e and c, plus the order in which tasks reach the recorder. The rules checked: one completion
 * per task, later a calls throw IllegalStateException while b returns false, and a null exception
 * is refused without any change.
 */
package com.google.android.gms.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The one-shot task e, its state read from its private fields and its queue replaced by a recorder.
public class TaskTest {
    /**
     * JUnit makes a new test instance per test method, so told starts empty in each test.
     */
    private final List<a_2<String>> told = new ArrayList<>();

    private static Field field(String name) throws Exception {
        Field f = e.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private e<String> task() throws Exception {
        e<String> t = new e<>();
        // The test shares d's package, so it can subclass d and override its package-private a.
        field("b").set(t, new d<String>() {
            @Override
            void a(a_2<String> task) {
                told.add(task);
            }
        });
        return t;
    }

    @Test
    public void completesWithAResultOrAnExceptionAndTellsItsQueue() throws Exception {
        e<String> result = task();
        result.a("done");
        assertEquals("done", field("d").get(result));
        assertEquals(true, field("c").get(result));
        Exception failure = new Exception("x");
        e<String> failed = task();
        failed.a(failure);
        assertSame(failure, field("e").get(failed));
        e<String> tried = task();
        assertTrue(tried.b(failure));
        assertSame(failure, field("e").get(tried));
        // The recorder saw all three tasks in completion order, each once.
        assertEquals(Arrays.asList(result, failed, tried), told);
    }

    @Test
    public void secondCompletionFails() throws Exception {
        e<String> t = task();
        t.a("done");
        assertEquals("Task is already complete", assertThrows(IllegalStateException.class, () -> t.a("again")).getMessage());
        assertThrows(IllegalStateException.class, () -> t.a(new Exception()));
        assertFalse(t.b(new Exception()));
        assertEquals("done", field("d").get(t));
        assertNull(field("e").get(t));
        // Still one: the refused completions never reached the queue.
        assertEquals(1, told.size());
    }

    @Test
    public void nullExceptionIsRefused() throws Exception {
        e<String> t = task();
        assertThrows(NullPointerException.class, () -> t.a((Exception) null));
        assertThrows(NullPointerException.class, () -> t.b(null));
        assertEquals(false, field("c").get(t));
        assertTrue(told.isEmpty());
    }
}
