/*
 * Two fixed timeout choices, 120 and 300 seconds, stored as nanoseconds in TimeoutDuration values.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Timeouts {
  public static final TimeoutDuration[] TIMEOUT_DURATIONS = {
    new TimeoutDuration(TimeUnit.SECONDS.toNanos(120)),
    new TimeoutDuration(TimeUnit.SECONDS.toNanos(300))
  };
}
