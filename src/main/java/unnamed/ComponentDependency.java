/*
 * Records only the required interface's class; no optional or set flags.
 */
package unnamed;

/** A component's dependency on the interface type. */
public final class ComponentDependency {
    public final Class type;

    public ComponentDependency(Class type) {
        this.type = type;
    }
}
