/*
 * Maps each lifecycle event to the registry state it leaves behind. A registry copies targetState
 * as it is, so the order of events alone decides the state.
 */
package unnamed;

/**
 * Lifecycle events, each with the state it moves a registry to.
 */
public enum LifecycleEvent {
    ON_CREATE(LifecycleStateRegistry.State.CREATED),
    ON_START(LifecycleStateRegistry.State.STARTED),
    ON_RESUME(LifecycleStateRegistry.State.RESUMED),
    /**
     * A down event goes back to the state its matching up event started from: ON_RESUME then
     * ON_PAUSE leaves STARTED.
     */
    ON_PAUSE(LifecycleStateRegistry.State.STARTED),
    ON_STOP(LifecycleStateRegistry.State.CREATED),
    ON_DESTROY(LifecycleStateRegistry.State.DESTROYED);

    public final LifecycleStateRegistry.State targetState;

    LifecycleEvent(LifecycleStateRegistry.State targetState) {
        this.targetState = targetState;
    }
}
