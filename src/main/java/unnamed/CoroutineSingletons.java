/*
 * A single-value enum used as a sentinel, compared by identity with a returned result.
 */
package unnamed;

public enum CoroutineSingletons {
    /** Returned by a suspending function that has suspended instead of giving a value. */
    COROUTINE_SUSPENDED
}
