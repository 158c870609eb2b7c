/*
 * Turns request specs into a CaptureSequence with merged parameters, then sends it to the camera
 * session as a one-off or repeating capture. submit and close both hold lock while calling the
 * session, so the two never overlap.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds capture sequences and submits them to the camera's session; calls to it hold lock. */
public final class CaptureSession {
    /**
     * Public, so other code can take the same lock around use of session.
     */
    public final Object lock = new Object();
    public final CameraSessionWrapper session;

    public CaptureSession(CameraSessionWrapper session) {
        this.session = session;
    }

    /**
     * One request per spec, with the parameters of map, map2, map3 and then the spec's own, a
     * later one winning. map may be null. Returns null when there are no specs.
     */
    public CaptureSequence buildCaptureSequence(boolean repeating, List specs, Map map, Map map2, Map map3,
            CaptureResultBuffer resultBuffer, List listeners) {
        // No specs gives null, not an empty sequence, so callers must check before submit.
        if (specs.isEmpty()) {
            return null;
        }
        List requests = new ArrayList();
        for (Object obj : specs) {
            CaptureRequestSpec spec = (CaptureRequestSpec) obj;
            // A fresh map per spec, so one spec's parameters never reach another's request.
            Map parameters = new HashMap();
            // Only map may be null; map2 and map3 are read without a check.
            if (map != null) {
                parameters.putAll(map);
            }
            parameters.putAll(map2);
            parameters.putAll(map3);
            // putAll overwrites, so the spec wins: a key set to 1 in map2 and 2 in the spec ends
            // as 2.
            parameters.putAll(spec.parameters);
            requests.add(new CaptureRequest(spec, parameters));
        }
        return new CaptureSequence(requests, listeners, repeating, resultBuffer);
    }

    /** The session's sequence number, or null when it gave none. */
    public Integer submit(CaptureSequence sequence) throws CameraAccessException {
        synchronized (lock) {
            // repeating picks setRepeating, otherwise capture; a CameraAccessException passes to
            // the caller with the lock released.
            return sequence.repeating
                    ? session.setRepeating(sequence.requests, sequence.resultBuffer)
                    : session.capture(sequence.requests, sequence.resultBuffer);
        }
    }

    public void close() {
        synchronized (lock) {
            session.close();
        }
    }
}
