/*
 * Walks first, first+step and onward up to last inclusive, stopping only when the value equals
 * last exactly.
 */
package unnamed;

import java.util.Iterator;

/** Iterates a stepped int range; callers may drive its public fields directly. */
public final class IntSteppedIterator implements Iterator {
    public final int step;
    public final int finalElement;
    public boolean hasMore;
    public int nextValue;

    public IntSteppedIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // An empty range starts finished, e.g. first 5, last 1, step 1.
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.nextValue = first;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        int value = nextValue;
        // Ends only on exact equality, so last must be reachable by steps: 1 to 7 by 3 yields 1,
        // 4, 7.
        if (value == finalElement) {
            if (!hasMore) {
                Checks.noSuchElement();
            }
            hasMore = false;
        } else {
            nextValue += step;
        }
        // Boxed to Integer, since next returns Object.
        return value;
    }
}
