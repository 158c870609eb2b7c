/*
 * Gives callers a one-line guard that fails at once on null, with the failure raised by
 * Checks.nullPointer.
 */
package unnamed;

/** Null checks that fail with a caller-given message. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            Checks.nullPointer(message);
        }
    }
}
