package unnamed;

/**
 * Marks a use case that shares a stream, by its class alone.
 */
public class StreamSharing extends UseCase {
}
