/*
 * Holds a request's own parameters, which buildCaptureSequence lays over the shared maps, and its
 * listeners.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** A request as the caller submits it: its own parameters and its RequestListeners. */
public final class CaptureRequestSpec {
    public final Map parameters;
    public final List listeners;

    public CaptureRequestSpec(Map parameters, List listeners) {
        this.parameters = parameters;
        this.listeners = listeners;
    }
}
