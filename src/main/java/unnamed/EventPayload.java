package unnamed;

/** Data handed with ComponentSpec.onEvent. */
public interface EventPayload {
}
