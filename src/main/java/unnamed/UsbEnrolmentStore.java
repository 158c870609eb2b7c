/*
 * Serves bridge calls that check, save, delete and read back an enrolment string kept in an
 * AtomicFile in the app's no-backup directory. "save", "authenticate" and "unlock" first require a
 * secure device lock. On API 30 and later, authentication shows a BiometricPrompt whose outcome
 * goes to an UnlockAuthenticationCallback. Older devices start the credential-confirmation
 * activity with request code 8770 and keep the callback and read flag in fields. readEnrolment
 * answers true when the unlock flag is false, and otherwise returns the file's text.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.AtomicFile;

import com.google.common.base.Charsets;
import com.samperp.samp_erp_mobile.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class UsbEnrolmentStore implements BridgeCallHandler {
  public final MainActivity activity;
  public final AtomicFile enrolmentFile;
  /**
   * May be null; every lock-requiring action treats null as having no secure lock.
   */
  public final KeyguardManager keyguardManager;
  /**
   * While set, a new authenticate call is refused; it is set before the biometric prompt starts
   * and cleared here only if starting throws.
   */
  public CancellationSignal cancellationSignal;
  /**
   * Same blocking role on the older path, held while the credential-confirmation activity is
   * outstanding.
   */
  public BridgeCallback pendingCallback;
  /**
   * Carries isUnlockAction across the credential activity on the older path.
   */
  public boolean pendingRead;

  public UsbEnrolmentStore(MainActivity activity) {
    this.activity = activity;
    // Files in getNoBackupFilesDir are excluded from automatic backup.
    File file = new File(activity.getNoBackupFilesDir(), "usb-enrolment.json");
    this.enrolmentFile = new AtomicFile(file);
    this.keyguardManager = activity.getSystemService(KeyguardManager.class);
    this.pendingRead = true;
  }

  @Override
  public final void onMethodCall(BridgeCall call, final BridgeCallback callback) {
    try {
      // Any exception from any action, including a size check or an overlapping authentication, is
      // reported as "lab_session_failed"; an unknown action just calls notImplemented().
      switch (call.method) {
        case "has":
          // Checks only that the committed file exists; no screen lock is needed for this query.
          callback.success(enrolmentFile.getBaseFile().isFile());
          break;
        case "authenticate":
          if (keyguardManager == null || !keyguardManager.isDeviceSecure()) {
            callback.error("secure_lock_required", "Set up an Android screen lock to save or unlock enrolment.", null);
            return;
          }
          authenticate(callback, false);
          break;
        case "unlock":
          if (keyguardManager == null || !keyguardManager.isDeviceSecure()) {
            callback.error("secure_lock_required", "Set up an Android screen lock to save or unlock enrolment.", null);
            return;
          }
          authenticate(callback, true);
          break;
        case "save":
          if (keyguardManager == null || !keyguardManager.isDeviceSecure()) {
            callback.error("secure_lock_required", "Set up an Android screen lock to save or unlock enrolment.", null);
            return;
          }
          // A null or non-String argument throws here and is reported as lab_session_failed.
          String s = (String) call.arguments;
          Objects.requireNonNull(s);
          byte[] bytes = s.getBytes(Charsets.UTF_8);
          // The limit counts UTF-8 bytes: 4096 ASCII letters pass, 4096 three-byte characters
          // (12288 bytes) fail, and an empty string fails.
          if (bytes.length < 1 || bytes.length > 4096) throw new IllegalArgumentException("Failed requirement.");
          // AtomicFile replaces the base file only in finishWrite, and failWrite discards the new
          // data, so a failed save leaves the previous enrolment in place.
          FileOutputStream out = enrolmentFile.startWrite();
          try {
            out.write(bytes);
            enrolmentFile.finishWrite(out);
          } catch (Exception e) {
            enrolmentFile.failWrite(out);
            throw e;
          }
          callback.success(null);
          break;
        case "forget":
          enrolmentFile.delete();
          // If the file still exists after delete, the call fails rather than reporting success.
          if (enrolmentFile.getBaseFile().exists()) throw new IllegalStateException("Check failed.");
          callback.success(null);
          break;
        default:
          callback.notImplemented();
      }
    } catch (Exception e) {
      callback.error("lab_session_failed", "Android could not update the saved enrolment.", null);
    }
  }

  public final void authenticate(BridgeCallback callback, boolean isUnlockAction) {
    // Refuses to start while either the biometric signal or a credential-activity callback is
    // still held.
    if (pendingCallback != null || cancellationSignal != null) {
      Checks.failCheck("Check failed.");
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      CancellationSignal signal = new CancellationSignal();
      // Stored before the prompt is shown so that an overlapping call is refused at once; the
      // exception still reaches onMethodCall.
      cancellationSignal = signal;
      try {
        BiometricPrompt.Builder builder = PromptBuilders.prepare(new BiometricPrompt.Builder(activity)
          .setTitle("Unlock Northwind Suite")
          .setSubtitle("Use your fingerprint, face or screen lock"));
        BiometricPrompt prompt = builder.build();
        // The outcome is delivered through this callback, which gets the signal, the bridge
        // callback and the unlock flag; this method returns no result.
        prompt.authenticate(signal, activity.getMainExecutor(),
          new UnlockAuthenticationCallback(this, signal, callback, isUnlockAction));
      } catch (Exception e) {
        cancellationSignal = null;
        throw e;
      }
    } else {
      Intent intent = null;
      if (keyguardManager != null) {
        // Returns null when no secure credential is set, in which case the check below fails and
        // nothing is started.
        intent = keyguardManager.createConfirmDeviceCredentialIntent(
          "Unlock Northwind Suite",
          "Confirm your Android screen lock to reconnect to your ERP."
        );
      }
      if (intent == null) {
        Checks.failCheck("Required value was null.");
        return;
      }
      pendingCallback = callback;
      pendingRead = isUnlockAction;
      try {
        activity.startActivityForResult(intent, 8770);
      } catch (Exception e) {
        // Cleared so that a failed start does not block later calls; pendingRead keeps the new
        // value.
        pendingCallback = null;
        throw e;
      }
    }
  }

  public final void readEnrolment(BridgeCallback callback, boolean isUnlockAction) {
    // Without the unlock flag, the call only confirms authentication and the file is not opened.
    if (!isUnlockAction) {
      callback.success(Boolean.TRUE);
      return;
    }
    try {
      FileInputStream stream = enrolmentFile.openRead();
      try {
        FileChannel channel = stream.getChannel();
        long fileSize = channel.size();
        // The size must be 1 to 4096 bytes, the same range that save accepts.
        if (fileSize < 1L || fileSize > 4096L) throw new IllegalStateException("Check failed.");

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        byte[] chunk = new byte[8192];
        int size;
        while ((size = stream.read(chunk)) >= 0) buffer.write(chunk, 0, size);
        byte[] bytes = buffer.toByteArray();
        if (bytes.length != fileSize) throw new IllegalStateException("Check failed.");
        // Decoded as UTF-8, the charset save used to encode.
        callback.success(new String(bytes, Charsets.UTF_8));
      } catch (Throwable th) {
        // The stream is closed with the original error attached, and exceptions then reach the
        // outer catch as lab_session_failed.
        StreamUtils.closeFinally(stream, th);
        throw th;
      }
      stream.close();
    } catch (Exception e) {
      callback.error("lab_session_failed", "The saved enrolment could not be read.", null);
    }
  }
}
