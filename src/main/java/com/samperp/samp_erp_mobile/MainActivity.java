/*
 * Hosts the app's screens and routes their calls: onCreate builds one handler per channel and
 * files it under that channel's name. The two result callbacks finish calls that the enrolment
 * store and the phone settings handler left pending while a system screen or permission prompt was
 * open. Each pending callback is cleared before it is answered, so a later result with the same
 * code finds nothing and returns.
 */
package com.samperp.samp_erp_mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeCallHandler;
import unnamed.BridgeCallback;
import unnamed.PhoneSettingsHandler;
import unnamed.StorageHolder;
import unnamed.UpdateManager;
import unnamed.UsbEnrolmentStore;

/**
 * The app's one activity. The screens' calls reach the handler registered under their channel
 * name; results of screens started for the handlers come back here.
 */
public class MainActivity extends Activity {
    /**
     * Keyed by channel name; each name maps to one handler, so putting a name again would replace
     * its handler.
     */
    public final Map<String, BridgeCallHandler> channels = new HashMap<>();
    public PhoneSettingsHandler phoneSettings;
    public UsbEnrolmentStore enrolmentStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drafts live under the app's private files directory, in stock-drafts.
        phoneSettings = new PhoneSettingsHandler(this, new StorageHolder(new File(getFilesDir(), "stock-drafts")));
        enrolmentStore = new UsbEnrolmentStore(this);
        channels.put("phone_settings", phoneSettings);
        channels.put("app_update", new UpdateManager(this));
        channels.put("usb_enrolment", enrolmentStore);
    }

    /** The device-credential screen that UsbEnrolmentStore starts below API 30 answers here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BridgeCallback callback = enrolmentStore.pendingCallback;
        // Other request codes, or no enrolment call waiting, leave the pending state untouched.
        if (requestCode != 8770 || callback == null) {
            return;
        }
        // Cleared before answering, so each pending call is answered at most once.
        enrolmentStore.pendingCallback = null;
        if (resultCode == RESULT_OK) {
            enrolmentStore.readEnrolment(callback, enrolmentStore.pendingRead);
        } else {
            // Any result other than RESULT_OK, including a cancelled screen, ends the call with
            // this error.
            callback.error("lab_session_failed", "The Android screen lock was not confirmed.", null);
        }
    }

    /** The notification permission request that PhoneSettingsHandler makes answers here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BridgeCallback callback = phoneSettings.pendingPermissionCallback;
        // Another request code, or no permission call waiting, leaves the pending callback in
        // place.
        if (requestCode != 8772 || callback == null) {
            return;
        }
        phoneSettings.pendingPermissionCallback = null;
        // Succeeds with null whatever grantResults hold, so the screen learns that the prompt
        // closed, not whether permission was given.
        callback.success(null);
    }
}
