/*
 * A single-method contract for writing one object into an encoding context.
 */
package unnamed;

/** Writes obj to the encoding context. */
public interface ProtoEncoder {
    void encode(Object obj, Object context);
}
