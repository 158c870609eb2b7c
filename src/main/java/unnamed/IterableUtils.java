/*
 * Guesses how many elements an iterable holds, so a collection can be sized before it is filled.
 */
package unnamed;

import java.util.Collection;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of a collection, else a default capacity of 10. */
    public static int sizeHint(Iterable iterable) {
        // A list of 3 gives 3, and any iterable that is not a Collection gives 10.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
