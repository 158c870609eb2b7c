/*
 * Drives the "app_update" channel of MainActivity. The tests cover showing a ready update, which
 * cache paths are allowed for a build, release notes shown once, the automatic check on unmetered
 * Wi-Fi, and installing a downloaded archive after its signer, hash, size and build have been
 * checked. Values are seeded and read through the same preferences file the channel uses, and
 * settings are read back through the "phone_settings" snapshot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.samperp.samp_erp_mobile.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSigningInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateChannelTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The same preferences file the channel reads, so tests can seed or inspect its values
     * directly.
     */
    final SharedPreferences preferences = activity.getSharedPreferences("mobile_preferences", 0);

    Object call(String method, Object arguments) {
        return Answers.call(activity, "app_update", method, arguments).one();
    }

    Object setting(String key) {
        return ((Map) Answers.call(activity, "phone_settings", "settings", null).one()).get(key);
    }

    /**
     * Builds a SigningInfo with a single signature through Robolectric shadows, as the platform
     * offers no public constructor for test data.
     */
    static SigningInfo signedBy(String signer) {
        SigningInfo info = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(new Signature[] {new Signature(signer)});
        return info;
    }

    @Test
    public void readyUpdateShownUnlessInstalled() {
        assertNull(call("ready", "2.0.0"));
        assertEquals("2.0.0", setting("readyUpdate"));
        // Marking the installed version as ready clears the ready update.
        call("ready", "1.0.0");
        assertEquals("", setting("readyUpdate"));
    }

    @Test
    public void updatePathOnlyForNewerBuilds() {
        assertEquals(new File(activity.getCacheDir(), "acme-updates/acme-update-7.apk").getPath(), call("updatePath", 7));
        // Build 1, build 0 and 1000000000 are all refused a path.
        for (int build : new int[] {1, 0, 1000000000}) {
            assertEquals("error app_update", call("updatePath", build));
        }
    }

    @Test
    public void releaseNotes() {
        // A check records its time and keeps the notes for the build already installed, so there
        // are no new notes to show.
        assertNull(call("checked", Map.of("build", 1, "notes", "Fixes")));
        assertTrue((Long) setting("updateLastChecked") > 0);
        assertEquals("Fixes", setting("installedReleaseNotes"));
        assertEquals("", call("newReleaseNotes", null));
        // Seeding notes for build 1 with lastNotesShown 0 makes them due; marking them shown hides
        // them again.
        preferences.edit().putInt("updateNotesBuild", 1).putString("updateNotes", "New").putLong("lastNotesShown", 0).apply();
        assertEquals("New", call("newReleaseNotes", null));
        assertNull(call("markNotesShown", null));
        assertEquals("", call("newReleaseNotes", null));
    }

    @Test
    public void automaticCheckOnUnmeteredWifiEverySixHours() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        preferences.edit().putBoolean("automaticUpdates", true).apply();
        // With automatic updates on but no network, neither unmetered Wi-Fi nor a due check is
        // reported.
        assertEquals(false, call("unmeteredWifi", null));
        assertEquals(false, call("automaticCheckDue", null));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // A connected Wi-Fi network whose capabilities include VALIDATED counts as unmetered Wi-Fi
        // here.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        assertEquals(true, call("unmeteredWifi", null));
        assertEquals(true, call("automaticCheckDue", null));
        // A due check records the attempt, so asking again at once gives false until six hours
        // pass.
        assertEquals(false, call("automaticCheckDue", null));
        preferences.edit().putLong("lastAutomaticUpdateAttempt", 0).putBoolean("automaticUpdates", false).apply();
        // Even with the last attempt reset, turning automatic updates off stops the check from
        // being due.
        assertEquals(false, call("automaticCheckDue", null));
    }

    @Test
    public void installChecksTheArchiveThenCommitsASession() throws Exception {
        PackageManager packageManager = activity.getPackageManager();
        // The installed package is given signer 0a0b, so the archive must carry the same one.
        shadowOf(packageManager).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signedBy("0a0b");
        String path = (String) call("updatePath", 2);
        // One mebibyte of bytes from a fixed seed, so the hash and size stay the same on every
        // run.
        byte[] apk = new byte[1 << 20];
        new Random(1).nextBytes(apk);
        Files.write(new File(path).toPath(), apk);
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.versionName = "2.0.0";
        archive.setLongVersionCode(2);
        archive.signingInfo = signedBy("0c0d");
        shadowOf(packageManager).setPackageArchiveInfo(path, archive);
        String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk));
        Map<String, Object> arguments = new HashMap<>(Map.of("build", 2, "version", "2.0.0", "size", 1 << 20, "sha256", sha256, "notes", "New"));
        // An archive from a different signer is refused even when every declared value matches.
        assertEquals("error app_update", call("install", arguments));
        archive.signingInfo = signedBy("0a0b");
        // With the right signer, a wrong hash, a size one byte too large, or build 1 are each
        // refused.
        for (Object[] wrong : new Object[][] {{"sha256", sha256.replace('a', 'b')}, {"size", (1 << 20) + 1}, {"build", 1}}) {
            Map<String, Object> changed = new HashMap<>(arguments);
            changed.put((String) wrong[0], wrong[1]);
            assertEquals("error app_update", call("install", changed));
        }
        // Refused installs leave no release notes behind.
        assertEquals(0, preferences.getInt("updateNotesBuild", 0));
        assertNull(call("install", arguments));
        assertEquals(2, preferences.getInt("updateNotesBuild", 0));
        assertEquals("New", preferences.getString("updateNotes", ""));
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // A correct install stores the new notes for build 2 and sends the install status
        // broadcast last.
        assertEquals("unnamed.UPDATE_INSTALL_STATUS", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
