package unnamed;

/** Makes a component's instance; the caller hands it in and a Graph carries it. */
public interface ComponentFactory {
}
