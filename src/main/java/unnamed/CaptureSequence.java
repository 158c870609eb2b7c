/*
 * Groups built requests, their listeners, whether they repeat, and the buffer that hears of
 * completion.
 */
package unnamed;

import java.util.List;

/** Requests submitted together; sequenceNumber is -1 until the session gives one. */
public final class CaptureSequence {
    public final List requests;
    public final List listeners;
    public final boolean repeating;
    public final CaptureResultBuffer resultBuffer;
    /**
     * CaptureResultBuffer reads this under the sequence's lock to find finished sequences; it
     * stays -1 until assigned.
     */
    public int sequenceNumber = -1;

    public CaptureSequence(List requests, List listeners, boolean repeating, CaptureResultBuffer resultBuffer) {
        this.requests = requests;
        this.listeners = listeners;
        this.repeating = repeating;
        this.resultBuffer = resultBuffer;
    }
}
