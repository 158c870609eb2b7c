/*
 * Stand-in for the camera device's capture session, which can't run here. Sequence numbers
 * increase from 0; queued captures finish when finishCaptures() runs, a repeating one when it is
 * stopped, each reported to the CaptureResultBuffer handed in with it. Once closed it gives no
 * sequence numbers.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInCameraSession implements CameraSessionWrapper {
    private final Map<Integer, CaptureResultBuffer> queued = new LinkedHashMap<>();
    private int nextNumber;
    private Integer repeatingNumber;
    private CaptureResultBuffer repeatingCallback;
    private boolean closed;

    @Override
    public Integer capture(List requests, CaptureResultBuffer callback) {
        if (closed) {
            return null;
        }
        queued.put(nextNumber, callback);
        return nextNumber++;
    }

    @Override
    public Integer setRepeating(List requests, CaptureResultBuffer callback) {
        if (closed) {
            return null;
        }
        stopRepeating();
        repeatingNumber = nextNumber;
        repeatingCallback = callback;
        return nextNumber++;
    }

    /** Finishes every queued capture, as the device does once their frames are out. */
    public void finishCaptures() {
        Map<Integer, CaptureResultBuffer> done = new LinkedHashMap<>(queued);
        queued.clear();
        done.forEach((number, callback) -> callback.onSequenceCompleted(number));
    }

    @Override
    public void abortCaptures() {
        finishCaptures();
    }

    @Override
    public void stopRepeating() {
        if (repeatingNumber != null) {
            repeatingCallback.onSequenceCompleted(repeatingNumber);
            repeatingNumber = null;
        }
    }

    @Override
    public void close() {
        abortCaptures();
        stopRepeating();
        closed = true;
    }
}
