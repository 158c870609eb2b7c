/*
 * Holds one incoming call's method name and its raw, untyped arguments.
 */
package unnamed;

import java.util.Map;

/** One call from the app's screens: a method name and its arguments. */
public final class BridgeCall {
    public final String method;
    public final Object arguments;

    public BridgeCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** One entry of a map argument; null when absent or when the arguments are not a map. */
    public Object argument(String key) {
        // Non-map arguments, including null, give null for every key, as does a key mapped to
        // null.
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
