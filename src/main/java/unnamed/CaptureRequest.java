/*
 * Pairs a submitted spec with the merged parameter map it was built with.
 */
package unnamed;

import java.util.Map;

/** One built request: its spec and the parameters it was built with. */
public final class CaptureRequest {
    private final CaptureRequestSpec request;
    private final Map parameters;

    public CaptureRequest(CaptureRequestSpec request, Map parameters) {
        this.request = request;
        this.parameters = parameters;
    }

    public CaptureRequestSpec getRequest() {
        return request;
    }

    public Object getOption(Object key, Object defaultValue) {
        // Only an absent key gives defaultValue; a key mapped to null returns null.
        return parameters.containsKey(key) ? parameters.get(key) : defaultValue;
    }
}
