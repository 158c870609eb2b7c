package unnamed;

/** Base of {@link ResultHolder}. */
public abstract class ResultHolderBase {
}
