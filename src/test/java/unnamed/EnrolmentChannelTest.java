/*
 * Drives the "usb_enrolment" channel of MainActivity through Answers. The tests cover storing,
 * checking, unlocking and forgetting a key behind the device lock, the rule that a biometric
 * prompt answers once and that only one prompt runs at a time, and the device credential screen
 * used on older SDK levels. secure() marks the shadow keyguard as secure; until then, calls that
 * need the lock are refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;

import com.samperp.samp_erp_mobile.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EnrolmentChannelTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * send returns the collector without waiting, for calls that answer only after a prompt; call
     * takes the single answer at once and suits only methods that reply synchronously.
     */
    Answers send(String method, Object arguments) {
        return Answers.call(activity, "usb_enrolment", method, arguments);
    }

    Object call(String method, Object arguments) {
        return send(method, arguments).one();
    }

    void secure() {
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }

    @Test
    public void saveHasForget() {
        // Saving is refused while the device has no secure lock.
        assertEquals("error secure_lock_required", call("save", "key"));
        secure();
        assertEquals(false, call("has", null));
        assertNull(call("save", "key"));
        assertEquals(true, call("has", null));
        // Keys of 4097 characters and empty keys both fail.
        assertEquals("error lab_session_failed", call("save", "x".repeat(4097)));
        assertEquals("error lab_session_failed", call("save", ""));
        // unlock gives no answer until the prompt succeeds and the main looper has run the
        // callback.
        Answers unlocked = send("unlock", null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("key", unlocked.one());
        assertNull(call("forget", null));
        assertEquals(false, call("has", null));
    }

    @Test
    public void promptAnswersOnceAndOneAtATime() {
        assertEquals("error secure_lock_required", call("authenticate", null));
        secure();
        Answers first = send("authenticate", null);
        // While one prompt is pending, a second call that needs a prompt fails at once.
        assertEquals("error lab_session_failed", call("unlock", null));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(true, first.one());
        Answers cancelled = send("authenticate", null);
        ShadowBiometricPrompt.cancelCurrentSession();
        shadowOf(activity.getMainLooper()).idle();
        // A cancelled prompt answers with the same error as other failures.
        assertEquals("error lab_session_failed", cancelled.one());
        // No key was saved in this test, so even a successful prompt leads to an error.
        Answers missing = send("unlock", null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("error lab_session_failed", missing.one());
    }

    @Test
    public void deviceCredentialScreenBelowApi30() {
        secure();
        assertNull(call("save", "key"));
        // At SDK 29 unlock opens a device credential screen for a result instead of a biometric
        // prompt; the static field is reset in finally so other tests keep the newer level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
                Answers unlocked = send("unlock", null);
                // Nothing is answered until the credential screen returns.
                assertTrue(unlocked.got.isEmpty());
                Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
                shadowOf(activity).receiveResult(screen, result, null);
                // RESULT_OK yields the stored key; a cancelled screen yields the error.
                assertEquals(result == Activity.RESULT_OK ? "key" : "error lab_session_failed", unlocked.one());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
