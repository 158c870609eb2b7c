/*
 * equals is not overridden, so the store matches contexts by name, not by object.
 */
package unnamed;

/** The destination events are stored for, found in the store by its name. */
public final class EventContext {
    public final String name;

    public EventContext(String name) {
        this.name = name;
    }
}
