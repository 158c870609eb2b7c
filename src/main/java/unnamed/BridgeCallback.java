/*
 * Carries a call's answer back: a value, a coded error, or notImplemented.
 */
package unnamed;

/** The answer to one BridgeCall. */
public interface BridgeCallback {
    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
}
