/*
 * Tracks the future for the latest Camera2 options, either as the active session tied to a tag or
 * as a pending one. updateOptions builds the options under mOptionsLock, then under mSessionLock
 * replaces the active or pending future. When a target is given, it also passes the options with a
 * tag equal to the new future's hash code. releaseSession completes the active future, and any
 * pending one, with null once a capture request's options carry that same tag.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Provides support for interacting with the Camera2 APIs.
 */
public final class Camera2CameraControlImpl implements CaptureListener {
  public SessionFuture mActiveSession;
  public SessionFuture mPendingSession;

  public final Object mOptionsLock = new Object();
  public final Object mSessionLock = new Object();
  public OptionsBuilder mOptionsStore = new OptionsBuilder(0);

  @Override
  public final void releaseSession(CaptureRequest session, long timeoutRunnable, ReleaseCallback onReleaseCallback) {
    synchronized (mSessionLock) {
      SessionHandle activeSession = mActiveSession;
      if (activeSession != null) {
        // Rebuilds the tag the same way updateOptions did, from the active future's hash code.
        Integer tag = activeSession.hashCode();
        // Only the capture carrying the active session's tag completes it.
        if (Equality.areEqual(((OptionSet) session.getOption(CaptureKeys.OPTIONS, OptionSet.KEY)).options.get("Camera2CameraControl.tag"), tag)) {
          activeSession.release(null);
          mActiveSession = null;

          SessionHandle pendingSession = mPendingSession;
          if (pendingSession != null) {
            pendingSession.release(null);
            mPendingSession = null;
          }
        }
      }
    }
  }

  public final SessionFuture updateOptions(OptionsTarget callback, boolean isActiveSession) {
    SessionFuture newSession = new SessionFuture();
    OptionsBundle opts;
    synchronized (mOptionsLock) {
      opts = mOptionsStore.build();
    }
    synchronized (mSessionLock) {
      if (callback != null) {
        SessionFuture activeSession = mActiveSession;
        // When isActiveSession is true, the previous active future is failed; when false, it is
        // handed to FutureUtils.propagate together with the new one.
        if (isActiveSession) {
          if (activeSession != null) {
            activeSession.setException(new CameraInfoInternal("Camera2CameraControl was updated with new options."));
          }
        } else if (activeSession != null) {
          FutureUtils.propagate(newSession, activeSession);
        }
        mActiveSession = newSession;
        // The callback receives this tag so that later capture requests can carry it back into
        // releaseSession.
        Map<String, Integer> keys = Collections.singletonMap("Camera2CameraControl.tag", newSession.hashCode());
        callback.applyOptions(opts, keys);
      } else {
        // Without a target the new session is only kept as pending.
        SessionFuture pendingSession = mPendingSession;
        if (pendingSession != null) {
          pendingSession.setException(new CameraInfoInternal("Camera2CameraControl was updated with new options."));
        }
        // A pending future is completed by releaseSession only together with a matching active
        // session.
        mPendingSession = newSession;
      }
      return newSession;
    }
  }
}
