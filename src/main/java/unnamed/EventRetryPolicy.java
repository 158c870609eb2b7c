/*
 * Immutable pair; nothing here checks delayMillis against status.
 */
package unnamed;

/** A send's outcome and, on OK, how long to wait before the next send. */
public final class EventRetryPolicy {
    public final EventResult status;
    public final long delayMillis;

    public EventRetryPolicy(EventResult status, long delayMillis) {
        this.status = status;
        this.delayMillis = delayMillis;
    }
}
