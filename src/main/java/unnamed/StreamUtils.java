package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Closes the stream. With a cause, a failure to close is added to it as suppressed, so the
     * cause stays the exception that propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
