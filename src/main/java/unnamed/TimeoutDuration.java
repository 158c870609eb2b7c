/*
 * Holds a timeout as a count of nanoseconds in one final field.
 */
package unnamed;

public final class TimeoutDuration {
    public final long nanos;

    public TimeoutDuration(long nanos) {
        this.nanos = nanos;
    }
}
