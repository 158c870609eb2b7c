/*
 * Sets which authenticators a biometric prompt builder accepts.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

public final class PromptBuilders {
    private PromptBuilders() {
    }

    /** Lets the prompt accept a strong biometric or the device's screen lock. */
    public static BiometricPrompt.Builder prepare(BiometricPrompt.Builder builder) {
        // Returns the same builder so calls can be chained; setAllowedAuthenticators exists only
        // from API 30.
        return builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
    }
}
