/*
 * Abstracts the camera's capture session: CaptureSession sends request lists through capture or
 * setRepeating, passing the CaptureResultBuffer that later hears each finished sequence.
 * CaptureSession makes every call into it, close included, while holding its own lock.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;

import java.util.List;

/**
 * The camera's own capture session, as CaptureSession and UpdateManager use it. Finished
 * captures are reported to the CaptureResultBuffer handed in with them.
 */
public interface CameraSessionWrapper {
    /** Queues the requests once; returns the sequence number, or null when none was given. */
    Integer capture(List requests, CaptureResultBuffer callback) throws CameraAccessException;

    /** Repeats the requests until stopped; returns the sequence number, or null when none was given. */
    Integer setRepeating(List requests, CaptureResultBuffer callback) throws CameraAccessException;

    void abortCaptures();

    void stopRepeating();

    void close();
}
