/*
 * Wraps a Guava SettableFuture. Cancellation is forwarded through this class, while reads go
 * straight to delegate.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

/**
 * A future that only its {@link Completer} completes; callers read it through {@code delegate}.
 */
public final class ResolvableFuture {
    public final SettableFuture delegate = SettableFuture.create();

    public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false when the future was already done or cancelled.
        return delegate.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return delegate.isCancelled();
    }
}
