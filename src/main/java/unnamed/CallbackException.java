package unnamed;

/** Thrown by a {@link ListCallback} that cannot handle its results. */
public class CallbackException extends Exception {
}
