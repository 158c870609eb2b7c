/*
 * Marks work that ended in failure, keeping the throwable for whoever inspects it.
 */
package unnamed;

/** A completion state holding the throwable the work ended with. */
public class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }
}
