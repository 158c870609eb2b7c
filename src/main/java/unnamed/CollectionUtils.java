/*
 * Small helpers that copy an iterable into a new set or list, take its first element, or append
 * one entry to a copy of a collection; the input is never changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element; an empty iterable throws NoSuchElementException. */
    public static Object first(Iterable iterable) {
        return iterable.iterator().next();
    }

    /**
     * LinkedHashSet keeps first-seen order and drops later duplicates, so [a, b, a] gives {a, b}.
     */
    public static Set toSet(Iterable iterable) {
        Set set = new LinkedHashSet();
        for (Object element : iterable) {
            set.add(element);
        }
        return set;
    }

    /** A new list, so later changes to either side don't show in the other. */
    public static List toList(Iterable iterable) {
        List list = new ArrayList();
        for (Object element : iterable) {
            list.add(element);
        }
        return list;
    }

    /** A new list of the stored elements followed by the new entry. */
    public static ArrayList plus(Object entry, Collection stored) {
        // Sized one above stored, so the final add never has to grow the list.
        ArrayList list = new ArrayList(stored.size() + 1);
        list.addAll(stored);
        list.add(entry);
        return list;
    }
}
