/*
 * Run when the tracker starts up, it gives the tracker a main-looper handler and then sends
 * ON_CREATE to its lifecycle registry.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The tracker's initialisation: gives it a main-thread handler and moves the process lifecycle to
 * ON_CREATE.
 */
public final class DispatchCallback implements Runnable {
    /** Kind mark kept from the merged classes. */
    public final int kind;
    public final ActivityLifecycleTracker tracker;

    public DispatchCallback(int kind, ActivityLifecycleTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Bound to the main looper whatever thread runs this, so later posts through it run on the
        // main thread.
        tracker.handler = new Handler(Looper.getMainLooper());
        tracker.lifecycleRegistry.handleEvent(LifecycleEvent.ON_CREATE);
    }
}
