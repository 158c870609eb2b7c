/*
 * Answers a biometric prompt started for the enrolment store. On success it goes on to read the
 * enrolment; on an error it reports straight back to the caller.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

/**
 * Ends one authentication that UsbEnrolmentStore started: the store's signal is cleared, so a
 * later request can start, and the callback is answered.
 */
public final class UnlockAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
    public final UsbEnrolmentStore store;
    public final CancellationSignal signal;
    public final BridgeCallback callback;
    /**
     * Passed to readEnrolment unchanged.
     */
    public final boolean isUnlock;

    public UnlockAuthenticationCallback(UsbEnrolmentStore store, CancellationSignal signal, BridgeCallback callback, boolean isUnlock) {
        this.store = store;
        this.signal = signal;
        this.callback = callback;
        this.isUnlock = isUnlock;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Cleared before readEnrolment, so a request started from inside that call is not held up
        // by this finished one.
        store.cancellationSignal = null;
        store.readEnrolment(callback, isUnlock);
    }

    /** Covers a cancel too: the prompt reports it as an error. */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        store.cancellationSignal = null;
        // Only errors are answered here. A rejected finger goes to onAuthenticationFailed, which
        // is not overridden, so the prompt keeps waiting.
        callback.error("lab_session_failed", "The Android screen lock was not confirmed.", null);
    }
}
