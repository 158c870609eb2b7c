/*
 * Holds one process-wide counter that hands out processor ids.
 */
package unnamed;

/** Request processor ids, counted across the process. */
public final class ProcessorIds {
    public static final IdCounter COUNTER = new IdCounter();

    private ProcessorIds() {
    }
}
