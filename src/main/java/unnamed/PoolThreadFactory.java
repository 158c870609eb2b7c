/*
 * Creates pool threads numbered in the order they are made, and wraps each task in a
 * PriorityThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes numbered pool threads that run their work at background priority.
 */
public final class PoolThreadFactory implements ThreadFactory {
    /** Kind mark kept from the merged classes. */
    public final int kind;
    /**
     * Shared across calls and atomic, so threads created at the same time still get distinct
     * numbers.
     */
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The first thread is named disk_io_0, the next disk_io_1, and so on.
        return new PriorityThread(runnable, "disk_io_" + count.getAndIncrement());
    }
}
