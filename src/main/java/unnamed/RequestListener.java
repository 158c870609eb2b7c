/*
 * Callback for the stages of a capture sequence; an abort passes the request's spec, not a built
 * request.
 */
package unnamed;

/** Told when a sequence holding a request is created, submitted or aborted. */
public interface RequestListener {
    void onSequenceCreated(CaptureRequest request);

    void onSequenceSubmitted(CaptureRequest request);

    void onSequenceAborted(CaptureRequestSpec request);
}
