/*
 * Pairs a context with a millisecond time that EventStore.save writes as next_send_time.
 */
package unnamed;

/** The next allowed send time of a context. */
public final class EventRecord {
    public final long time;
    public final EventContext context;

    public EventRecord(long time, EventContext context) {
        this.time = time;
        this.context = context;
    }
}
