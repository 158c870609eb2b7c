/*
 * Implementers expose their LifecycleStateRegistry so others can read or drive their lifecycle
 * state.
 */
package unnamed;

/**
 * Something that keeps its own lifecycle state.
 */
public interface HasLifecycle {
    LifecycleStateRegistry getLifecycle();
}
