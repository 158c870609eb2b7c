/*
 * Keeps one owner's current lifecycle state, which starts at INITIALIZED and is overwritten by
 * each event.
 */
package unnamed;

/**
 * Holds the lifecycle state of its owner; each handled event moves the state to the event's target.
 */
public final class LifecycleStateRegistry {

    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public final HasLifecycle owner;
    public State state = State.INITIALIZED;

    public LifecycleStateRegistry(HasLifecycle owner) {
        this.owner = owner;
    }

    public void handleEvent(LifecycleEvent event) {
        // No order is checked: ON_DESTROY straight from INITIALIZED sets DESTROYED.
        state = event.targetState;
    }
}
