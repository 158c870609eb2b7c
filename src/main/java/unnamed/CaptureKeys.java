/*
 * Holds shared ConfigKey constants; since keys compare by identity, code must reuse OPTIONS.
 */
package unnamed;

/** Parameter keys of capture requests. */
public final class CaptureKeys {
    /** The key of a request's OptionSet. */
    public static final ConfigKey OPTIONS = new ConfigKey("captureRequest.options");

    private CaptureKeys() {
    }
}
