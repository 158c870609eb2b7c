/*
 * Takes three arguments plus the continuation to resume when it suspends.
 */
package unnamed;

/** A suspending function that {@link SuspendContinuation} re-enters with itself as continuation. */
public interface SuspendLambda {
    Object invoke(Object argument, int index, long value, BaseContinuation continuation);
}
