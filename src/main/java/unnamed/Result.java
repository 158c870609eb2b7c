/*
 * Boxes one value, which may be null, in a final field.
 */
package unnamed;

/** Wraps the value a resumed function gave. */
public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
