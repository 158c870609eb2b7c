/*
 * Takes only the continuation it resumes after suspending.
 */
package unnamed;

/** A suspending function that {@link SuspendResumer} re-enters with itself as continuation. */
public interface SuspendingTask {
    Object execute(BaseContinuation continuation);
}
