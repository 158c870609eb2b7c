/*
 * create builds a ResolvableFuture and hands its delegate, wrapped in a Completer, to the resolver
 * before returning the future.
 */
package unnamed;

/**
 * Makes futures that a resolver completes later through the completer it is handed.
 */
public final class CallbackFutures {
    private CallbackFutures() {
    }

    /** Receives the completer of a new future. */
    public interface Resolver {
        void attachCompleter(Completer completer);
    }

    public static ResolvableFuture create(Resolver resolver) {
        ResolvableFuture future = new ResolvableFuture();
        // The resolver runs synchronously here, so it may complete the future before create even
        // returns.
        resolver.attachCompleter(new Completer(future.delegate));
        return future;
    }
}
