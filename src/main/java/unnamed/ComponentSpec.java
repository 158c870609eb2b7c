/*
 * Subclasses implement three callbacks keyed by an int code: results, events and closure.
 */
package unnamed;

/** A callback of a capture configuration. */
public abstract class ComponentSpec {
    public abstract void onResult(int code, ResultPayload payload);

    public abstract void onEvent(int code, EventPayload payload);

    public abstract void onClosed(int code);
}
