/*
 * Receives each call on its channel and answers through the given callback.
 */
package unnamed;

/** Answers the calls of one channel. */
public interface BridgeCallHandler {
    void onMethodCall(BridgeCall call, BridgeCallback callback);
}
