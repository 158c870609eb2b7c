/*
 * equals is not overridden, so two markers with the same value still differ.
 */
package unnamed;

/** A marker object carrying one boolean, told apart by identity. */
public final class BooleanMarker {
    public final boolean value;

    public BooleanMarker(boolean value) {
        this.value = value;
    }
}
