/*
 * Immutable list over the first arrayEnd slots of a backing array, kept exactly as passed in.
 * internalArray and its start and end methods expose that array with bounds 0 to arrayEnd.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * Immutable list backed by an array.
 */
public final class RegularImmutableList extends ImmutableCollectionBase {
  public static final RegularImmutableList EMPTY =
      new RegularImmutableList(new Object[0], 0);

  public final transient Object[] elements;
  public final transient int arrayEnd;

  /**
   * arrayEnd must not exceed elements.length, or copyIntoArray throws; slots past arrayEnd are
   * ignored.
   */
  public RegularImmutableList(Object[] elements, int arrayEnd) {
    this.elements = elements;
    this.arrayEnd = arrayEnd;
  }

  @Override
  public final int size() {
    return arrayEnd;
  }

  @Override
  public final Object get(int index) {
    // Throws IndexOutOfBoundsException unless 0 <= index < arrayEnd; a null slot then fails
    // requireNonNull.
    Preconditions.checkElementIndex(index, arrayEnd);
    return Objects.requireNonNull(elements[index]);
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return arrayEnd;
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    // dst must have at least arrayEnd slots; the returned count is the number of elements written.
    System.arraycopy(elements, 0, dst, 0, arrayEnd);
    return arrayEnd;
  }
}
