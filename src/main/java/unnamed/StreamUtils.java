/*
 * Closes a stream on an error path without losing the error that led there.
 */
package unnamed;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Closes the stream after cause was thrown. A failure to close is added to cause as
     * suppressed, so cause stays the exception that propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // cause must not be null, or addSuppressed throws and hides closeFailure.
            cause.addSuppressed(closeFailure);
        }
    }
}
