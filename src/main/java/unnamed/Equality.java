/*
 * Static null-safe equality that defers to the first argument's equals whenever it is non-null.
 */
package unnamed;

public final class Equality {
    private Equality() {
    }

    /** Null-safe equals: two nulls are equal. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
