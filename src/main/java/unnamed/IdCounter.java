/*
 * A volatile int that VALUE_UPDATER changes atomically; renaming the field breaks the updater when
 * the class loads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class IdCounter {
    public static final AtomicIntegerFieldUpdater<IdCounter> VALUE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(IdCounter.class, "value");

    public volatile int value;
}
