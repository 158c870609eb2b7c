/*
 * Each method throws every time it is called, so a call never returns; callers put it where a
 * check has already failed.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Throws the exceptions behind the code's failed checks and requirements. */
public final class Checks {
    private Checks() {
    }

    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * IntSteppedIterator calls this when next is called after its last value.
     */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
