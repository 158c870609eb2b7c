/*
 * A one-shot task that returns an object, or null when it has none.
 */
package unnamed;

/** A task its caller runs once; the result may be null. */
public interface UpdateCommandHandler {
    Object run();
}
