/*
 * Drives the "phone_settings" channel of MainActivity through Answers. The tests read the settings
 * snapshot, save only allowed values, keep the newest problem reports, open system screens and
 * legal pages, and request the notification permission. call() takes the single answer at once;
 * settings() returns the whole snapshot as a map, so each test reads its fields after its own
 * calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.samperp.samp_erp_mobile.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneSettingsTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    Object call(String method, Object arguments) {
        return Answers.call(activity, "phone_settings", method, arguments).one();
    }

    Map settings() {
        return (Map) call("settings", null);
    }

    /**
     * A problem report holds only a type and a time; time is a long.
     */
    Map<String, Object> problem(String type, long time) {
        return Map.of("type", type, "time", time);
    }

    @Test
    public void settingsSnapshot() throws Exception {
        File drafts = new File(activity.getFilesDir(), "stock-drafts");
        new File(drafts, "folder").mkdirs();
        for (String name : new String[] {"a", "a.bak", "a.new", "b"}) {
            // Among these entries only the plain files a and b count as drafts; the .bak and .new
            // files and the folder do not.
            new File(drafts, name).createNewFile();
        }
        Map settings = settings();
        assertEquals("1.0.0 (1)", settings.get("version"));
        assertEquals(Build.VERSION.RELEASE, settings.get("androidRelease"));
        // Defaults of a fresh install: 30 second auto lock, the work start page, both notification
        // kinds on, quiet hours and automatic updates off, and the permission not yet requested.
        assertEquals(30, settings.get("autoLockSeconds"));
        assertEquals("work", settings.get("startPage"));
        assertEquals(Arrays.asList(true, true, false, false, false, true), Arrays.asList(settings.get("approvalNotifications"),
                settings.get("alertNotifications"), settings.get("quietHours"), settings.get("automaticUpdates"),
                settings.get("notificationRequested"), settings.get("notificationsAllowed")));
        assertEquals(2, settings.get("stockDrafts"));
        assertEquals(Collections.emptyList(), settings.get("problemLog"));
        assertEquals(0L, settings.get("updateLastChecked"));
        assertEquals("", settings.get("installedReleaseNotes"));
        assertEquals("", settings.get("readyUpdate"));
        // notificationsAllowed is read from the notification manager each time the snapshot is
        // built, so turning it off shows up at once.
        shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(false, settings().get("notificationsAllowed"));
    }

    @Test
    public void saveSettingKeepsOnlyAllowedValues() {
        for (String key : new String[] {"approvalNotifications", "alertNotifications", "quietHours", "automaticUpdates"}) {
            // Each boolean is set to the opposite of its current value, so the later snapshot must
            // show every one flipped.
            assertNull(call("saveSetting", Map.of(key, !(Boolean) settings().get(key))));
        }
        assertNull(call("saveSetting", Map.of("autoLockSeconds", 300)));
        assertNull(call("saveSetting", Map.of("startPage", "today")));
        // 45 seconds, the "home" page, an unknown key and a non-boolean value are all refused; the
        // snapshot below shows that the earlier saved values stay.
        assertEquals("error phone_settings", call("saveSetting", Map.of("autoLockSeconds", 45)));
        assertEquals("error phone_settings", call("saveSetting", Map.of("startPage", "home")));
        assertEquals("error phone_settings", call("saveSetting", Map.of("theme", "dark")));
        assertEquals("error phone_settings", call("saveSetting", Map.of("quietHours", "yes")));
        Map settings = settings();
        assertEquals(Arrays.asList(false, false, true, true, 300, "today"), Arrays.asList(settings.get("approvalNotifications"),
                settings.get("alertNotifications"), settings.get("quietHours"), settings.get("automaticUpdates"),
                settings.get("autoLockSeconds"), settings.get("startPage")));
        // The single getters return the same saved values as the snapshot.
        assertEquals(300, call("getAutoLock", null));
        assertEquals("today", call("getStartPage", null));
    }

    @Test
    public void themeAndUnreadAlerts() {
        assertNull(call("setTheme", "light"));
        // An unknown theme name is refused and the previous light theme is kept.
        assertEquals("error phone_settings", call("setTheme", "neon"));
        assertEquals("light", call("getTheme", null));
        assertEquals(false, call("unreadAlertsOnly", null));
        assertNull(call("setUnreadAlertsOnly", true));
        assertEquals(true, call("unreadAlertsOnly", null));
    }

    @Test
    public void problemLogKeepsFiveNewest() {
        for (long time = 1; time <= 6; time++) {
            // Six reports with times 1 to 6 are all accepted; only the newest five are kept.
            assertNull(call("recordProblem", problem("timeout", time)));
        }
        // A "crash" type and a zero time are both refused.
        assertEquals("error phone_settings", call("recordProblem", problem("crash", 7)));
        assertEquals("error phone_settings", call("recordProblem", problem("refused", 0)));
        List log = (List) settings().get("problemLog");
        // The log runs from oldest to newest, so time 1 is gone and times 2 to 6 remain.
        assertEquals(Arrays.asList(problem("timeout", 2), problem("timeout", 6)), Arrays.asList(log.get(0), log.get(4)));
        assertEquals(5, log.size());
    }

    @Test
    public void systemScreensAndLegalPages() {
        // Each row lists the channel method, the expected intent action, and the expected data, or
        // null when the screen needs none.
        String[][] screens = {{"supportEmail", "android.intent.action.SENDTO", "mailto:support@vendor.example"},
                {"supportPhone", "android.intent.action.DIAL", "tel:+10000000000"},
                {"securitySettings", "android.settings.SECURITY_SETTINGS", null},
                {"notificationSettings", "android.settings.APP_NOTIFICATION_SETTINGS", null},
                {"cameraSettings", "android.settings.APPLICATION_DETAILS_SETTINGS", "package:com.samperp.samp_erp_mobile"},
                {"displaySettings", "android.settings.DISPLAY_SETTINGS", null},
                {"legal", Intent.ACTION_VIEW, "https://vendor.example/legal/privacy"}};
        for (String[] screen : screens) {
            assertNull(call(screen[0], "privacy"));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen[1], started.getAction());
            assertEquals(screen[2], started.getDataString());
        }
    }

    @Test
    public void notificationPermissionRequest() {
        // The first request starts the permission dialog with code 8772 and gives no answer yet.
        assertTrue(Answers.call(activity, "phone_settings", "requestNotifications", null).got.isEmpty());
        assertEquals(8772, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A second request while the first is pending fails at once, and the snapshot records that
        // the permission was asked for.
        assertEquals("error phone_settings", call("requestNotifications", null));
        assertEquals(true, settings().get("notificationRequested"));
        Answers pending = (Answers) activity.phoneSettings.pendingPermissionCallback;
        // A granted result with code 8772 answers the pending call with null.
        activity.onRequestPermissionsResult(8772, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {0});
        assertNull(pending.one());
        shadowOf(activity).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Once the permission is held, a request answers null directly and opens the app
        // notification settings.
        assertNull(call("requestNotifications", null));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
