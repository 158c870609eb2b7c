/*
 * Counts resumed activities and turns the first resume into one ON_RESUME event on the shared
 * lifecycle registry. The pauseSent flag records whether a pause has already been published. If it
 * has not, a delayed dispatch is still queued on the handler, so the first resume cancels that
 * dispatch instead of emitting a second resume.
 */
package unnamed;

import android.os.Handler;

public final class ActivityLifecycleTracker implements HasLifecycle {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    public int startedCount;
    public int resumedCount;
    public Handler handler;
    /**
     * Both flags start true, so the very first resume of the process publishes ON_RESUME.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleStateRegistry lifecycleRegistry = new LifecycleStateRegistry(this);
    public final DispatchRunnable delayedRunnable = new DispatchRunnable(19, this);
    public final DispatchCallback initRunnable = new DispatchCallback(6, this);

    @Override
    public final LifecycleStateRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    public final void activityResumed() {
        // Only the step from zero to one resumed activity acts; later resumes just raise the
        // count.
        if (++resumedCount == 1) {
            if (this.pauseSent) {
                lifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
                this.pauseSent = false;
                return;
            }
            // a pause is still pending; cancel it
            // The handler must already be set; a null handler throws here.
            handler.removeCallbacks(delayedRunnable);
        }
    }
}
