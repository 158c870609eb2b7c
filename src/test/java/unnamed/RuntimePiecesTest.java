/*
 * Unit-tests small runtime helpers. The tests cover unwrapping an exceptional completion, resuming
 * suspend continuations, equality of the failure and retry results, a fixed-size immutable list
 * view, and the %s template formatter. These tests run without Robolectric, so none of the code
 * needs Android classes.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.CompletionStates.unwrap;
import static unnamed.CoroutineSingletons.COROUTINE_SUSPENDED;
import static unnamed.TemplateFormatter.format;

import org.junit.Test;

public class RuntimePiecesTest {
    @Test
    public void unwrapsCause() {
        Throwable t = new Exception();
        Object o = new Object();
        // unwrap returns the cause of an exceptional completion and any other value, including
        // null, unchanged.
        assertSame(t, unwrap(new CompletedExceptionally(t)));
        assertSame(o, unwrap(o));
        assertNull(unwrap(null));
    }

    @Test
    public void continuationsResume() {
        Object[] ret = {"v"};
        // The body checks that invokeSuspend stored the resumed value before calling it with the
        // continuation itself as its last argument.
        SuspendContinuation c = new SuspendContinuation((a, i, l, k) -> {
            assertEquals("r", ((SuspendContinuation) k).result);
            return ret[0];
        }, null);
        c.label = 1;
        // A value other than COROUTINE_SUSPENDED comes back wrapped in Result, and the label gets
        // its sign bit set, so 1 becomes Integer.MIN_VALUE | 1.
        assertEquals("v", ((Result) c.invokeSuspend("r")).value);
        assertEquals(Integer.MIN_VALUE | 1, c.label);
        ret[0] = COROUTINE_SUSPENDED;
        // The suspension marker is returned as is, without wrapping.
        assertSame(COROUTINE_SUSPENDED, c.invokeSuspend("r"));
        SuspendResumer s = new SuspendResumer(k -> ((SuspendResumer) k).result, null);
        s.label = 2;
        // SuspendResumer returns the body's value unwrapped but still sets the sign bit on its
        // label.
        assertEquals("x", s.invokeSuspend("x"));
        assertEquals(Integer.MIN_VALUE | 2, s.label);
    }

    @Test
    public void resultsEquality() {
        Exception x = new Exception("x");
        FailureResult f = new FailureResult(x);
        // Failures are equal only when they hold the same exception instance, and hash to that
        // exception's hash; a different exception with the same message is not equal.
        assertEquals(f, new FailureResult(x));
        assertEquals(x.hashCode(), f.hashCode());
        assertNotEquals(f, new FailureResult(new Exception("x")));
        assertNotEquals(f, x);
        assertEquals("Failure(java.lang.Exception: x)", f.toString());
        assertThrows(NullPointerException.class, () -> new FailureResult(null));
        // RetryResult holds no state, so any two are equal and share a hash, while another
        // RetryOutcome is not equal to it.
        RetryResult r = new RetryResult();
        assertEquals(r, new RetryResult());
        assertEquals(r.hashCode(), new RetryResult().hashCode());
        assertNotEquals(r, new RetryOutcome() {});
        assertEquals("Retry", r.toString());
    }

    @Test
    public void immutableList() {
        // Only the first two array slots are part of the list, so size is 2 and index 2 is out of
        // range even though the array has three slots.
        RegularImmutableList l = new RegularImmutableList(new Object[] {"a", null, "c"}, 2);
        assertEquals(2, l.size());
        assertEquals("a", l.get(0));
        // A null element makes get throw instead of returning null.
        assertThrows(NullPointerException.class, () -> l.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> l.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> l.get(-1));
        Object[] d = new Object[3];
        // Copying writes only the two live slots and returns how many it wrote, leaving the rest
        // of the target as it was.
        assertEquals(2, l.copyIntoArray(d));
        assertArrayEquals(new Object[] {"a", null, null}, d);
        assertThrows(UnsupportedOperationException.class, () -> l.add("x"));
    }

    @Test
    public void formats() {
        // Each %s takes the next argument in order, e.g. "a%sb%s" with 1, 2 gives a1b2.
        assertEquals("a1b2", format("a%sb%s", 1, 2));
        // A placeholder with no argument left stays as literal %s.
        assertEquals("1 %s", format("%s %s", 1));
        // Arguments left after the template is filled are appended in square brackets.
        assertEquals("a1 [2, null]", format("a%s", 1, 2, null));
        Object bad = new Object() {
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // When toString throws, the argument is written as a marker with its class, hex hash and
        // the exception's class name.
        assertTrue(format("%s", bad).matches("<.+@[0-9a-f]+ threw java.lang.IllegalStateException>"));
    }
}
