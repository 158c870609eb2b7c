/*
 * Carries only a message; no cause is set.
 */
package unnamed;

/** The failure of a session that newer options replaced. */
public final class CameraInfoInternal extends Exception {
    public CameraInfoInternal(String message) {
        super(message);
    }
}
