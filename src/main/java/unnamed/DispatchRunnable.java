/*
 * Sets the tracker's pauseSent flag and then sends ON_PAUSE to its lifecycle registry.
 */
package unnamed;

/**
 * The tracker's delayed pause: marks the pause as sent and moves the process lifecycle to ON_PAUSE.
 */
public final class DispatchRunnable implements Runnable {
    /** Kind mark kept from the merged classes. */
    public final int kind;
    public final ActivityLifecycleTracker tracker;

    public DispatchRunnable(int kind, ActivityLifecycleTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Set before the event, so code reacting to ON_PAUSE already sees the flag set.
        tracker.pauseSent = true;
        tracker.lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
    }
}
