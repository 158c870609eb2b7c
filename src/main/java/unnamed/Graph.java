/*
 * Immutable record of one component: the interfaces it provides, its dependencies, an int number,
 * its factory and a holder set, all stored as given without copying.
 */
package unnamed;

import java.util.Set;

/** A built component: the interfaces it provides, its dependencies and its factory. */
public final class Graph {
    public final Set provided;
    public final Set dependencies;
    public final int number;
    public final ComponentFactory factory;
    public final Set holder;

    public Graph(Set provided, Set dependencies, int number, ComponentFactory factory, Set holder) {
        this.provided = provided;
        this.dependencies = dependencies;
        this.number = number;
        this.factory = factory;
        this.holder = holder;
    }
}
