package unnamed;

/** Data handed with ComponentSpec.onResult. */
public interface ResultPayload {
}
