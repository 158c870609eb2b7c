package unnamed;

/**
 * Wraps System.currentTimeMillis so the wall-clock source sits in one overridable method.
 */
public class Clock {
    /** The wall clock, in milliseconds since the epoch. */
    public long getTime() {
        return System.currentTimeMillis();
    }
}
