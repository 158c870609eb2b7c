/*
 * releaseSession gets each finished request with a timeout and a callback.
 */
package unnamed;

/** Told of each finished capture request. */
public interface CaptureListener {
    void releaseSession(CaptureRequest request, long timeout, ReleaseCallback callback);
}
