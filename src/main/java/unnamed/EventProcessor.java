/*
 * Bundles the store, scheduler and clock as final references so one object can be passed where a
 * send outcome is applied.
 */
package unnamed;

/** The parts that apply a send outcome: the store, the scheduler and the clock. */
public final class EventProcessor {
    public final EventStore store;
    public final EventScheduler scheduler;
    public final Clock clock;

    public EventProcessor(EventStore store, EventScheduler scheduler, Clock clock) {
        this.store = store;
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
