/*
 * Describes a run of ints by its bounds and step. Each iterator() call builds a fresh
 * IntSteppedIterator from the three fields, so the same range can be walked many times.
 */
package unnamed;

import java.util.Iterator;

/** The ints from first to last, step apart; empty when first is past last. */
public final class IntSteppedRange implements Iterable {
    /**
     * first 1 is past last 0, so this range yields no values.
     */
    public static final IntSteppedRange EMPTY = new IntSteppedRange(1, 0, 1);
    public final int first;
    public final int last;
    public final int step;

    public IntSteppedRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        return new IntSteppedIterator(first, last, step);
    }
}
