/*
 * Wraps Handler.createAsync, which exists only from API 28, so callers must check the SDK level.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Asynchronous handlers, whose messages are not held back by sync barriers (API 28 and later).
 */
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
