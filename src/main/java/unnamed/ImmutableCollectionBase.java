/*
 * Abstract list over a slice of a backing array; subclasses give the slice's start and end and how
 * to copy it out.
 */
package unnamed;

import java.util.AbstractList;

/** An array-backed list that refuses change: every mutator throws UnsupportedOperationException. */
public abstract class ImmutableCollectionBase extends AbstractList<Object> {
    /** Offset of the first element in {@link #internalArray()}. */
    public abstract int internalArrayStart();

    /** Offset just past the last element in {@link #internalArray()}. */
    public abstract int internalArrayEnd();

    public abstract Object[] internalArray();

    /** Copies the elements to the start of dst and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);
}
