/*
 * Thin wrapper over the Guava SettableFuture that backs the future it completes.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Completes the future it was made for with a value or an exception.
 */
public final class Completer {
    public final SettableFuture delegate;

    public Completer(SettableFuture delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns false when the future is already done, so only the first set or setException counts.
     */
    public boolean set(Object value) {
        return delegate.set(value);
    }

    public boolean setException(Throwable throwable) {
        return delegate.setException(throwable);
    }
}
