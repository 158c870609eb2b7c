/*
 * One shared instance with no state, compared by identity.
 */
package unnamed;

/** What UpdateManager.close() returns. */
public final class CloseResult {
    public static final CloseResult INSTANCE = new CloseResult();

    private CloseResult() {
    }
}
