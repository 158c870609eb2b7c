/*
 * Tracks whether a session is closed; markClosed lets a single caller own the close.
 */
package unnamed;

public interface SessionState {
    boolean isClosed();

    /** True only for the call that closes it. */
    boolean markClosed();
}
