package unnamed;

/** Base of the outcomes a {@link ResultHolder} holds. */
public abstract class RetryOutcome {
}
