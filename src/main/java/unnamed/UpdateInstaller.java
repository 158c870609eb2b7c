/*
 * Streams a downloaded APK into a package installer session and commits it, then answers the
 * callback. The activity and the preferences come from the UpdateManager fields. The result of the
 * install itself arrives later as a broadcast to this app.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;

import com.samperp.samp_erp_mobile.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a checked update APK to Android's package installer. The notes are kept for the new build
 * under the keys "checked" uses, so they show once that build runs. The callback is answered once.
 */
public final class UpdateInstaller implements Runnable {
    public final UpdateManager manager;
    public final BridgeCallback callback;
    public final int build;
    public final String notes;
    public final File apkFile;

    public UpdateInstaller(UpdateManager manager, BridgeCallback callback, int build, String notes, File apkFile) {
        this.manager = manager;
        this.callback = callback;
        this.build = build;
        this.notes = notes;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        // manager.target must hold the main activity and manager.state the preferences.
        MainActivity activity = (MainActivity) manager.target;
        try {
            ((SharedPreferences) manager.state).edit().putInt("updateNotesBuild", build).putString("updateNotes", notes).apply();
            PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(activity.getPackageName());
            params.setSize(apkFile.length());
            // createSession returns an id and openSession opens it; this try closes the handle
            // after commit.
            try (PackageInstaller.Session session = installer.openSession(installer.createSession(params))) {
                try (InputStream input = new FileInputStream(apkFile);
                     OutputStream output = session.openWrite("update.apk", 0, apkFile.length())) {
                    byte[] buffer = new byte[65536];
                    int read;
                    // read returns -1 only at end of file; a read of 0 bytes just loops again.
                    while ((read = input.read(buffer)) >= 0) {
                        output.write(buffer, 0, read);
                    }
                    // Forces the written bytes to disk before the stream closes and the session is
                    // committed.
                    session.fsync(output);
                }
                // setPackage keeps the status broadcast inside this app.
                Intent status = new Intent("unnamed.UPDATE_INSTALL_STATUS").setPackage(activity.getPackageName());
                // The build number is the request code, so each build gets its own PendingIntent;
                // FLAG_MUTABLE lets the installer add the status extras.
                session.commit(PendingIntent.getBroadcast(activity, build, status, PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
            // Success only means the installer took the APK; the install result comes later by
            // broadcast.
            callback.success(null);
        } catch (Exception e) {
            // Every failure in the steps above, from opening the file to commit, gets this same
            // answer.
            callback.error("app_update", "Android could not verify or open the update.", null);
        }
    }
}
