/*
 * Gives its owner public ways to complete or fail the future.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that release(value) completes and setException fails. */
public final class SessionFuture extends AbstractFuture<Object> implements SessionHandle {
    @Override
    public void release(Object value) {
        set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        // Widens Guava's protected setException to public, and returns false when the future is
        // already done.
        return super.setException(throwable);
    }
}
