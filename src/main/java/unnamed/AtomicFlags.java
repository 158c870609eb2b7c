/*
 * Backs SessionState with an AtomicBoolean: isClosed reads the flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A closed flag that threads can set once. */
public final class AtomicFlags extends AtomicBoolean implements SessionState {
    private AtomicFlags(boolean closed) {
        super(closed);
    }

    public static AtomicFlags create(boolean closed) {
        return new AtomicFlags(closed);
    }

    @Override
    public boolean isClosed() {
        return get();
    }

    @Override
    public boolean markClosed() {
        // True only for the one caller that moves it from false to true; every later call gets
        // false.
        return compareAndSet(false, true);
    }
}
