/*
 * Serves the settings screen's bridge calls. onMethodCall dispatches on the method name to read or
 * write values in the private "mobile_preferences" store, open system settings screens, record
 * problems, or return a combined settings snapshot. Writes validate their input before storing it,
 * and the problem log is kept to its five most recent valid entries. The notification permission
 * request parks its callback in pendingPermissionCallback. Any exception during dispatch is sent
 * back as one "phone_settings" error rather than propagating.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.samperp.samp_erp_mobile.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhoneSettingsHandler implements BridgeCallHandler {
    /**
     * Allowed problem type names; readProblemLog drops any other type and recordProblem rejects
     * it.
     */
    public static final Set PROBLEM_TYPES = SetFactory.setOf(new String[]{"unreachable", "timeout", "certificate", "refused", "unavailable", "appError"});
    public final MainActivity activity;
    public final SharedPreferences preferences;
    public final StorageHolder storage;
    /**
     * Callback kept for the notification permission result; while it is non-null, a further
     * request reaches Checks.failCheck instead of asking again.
     */
    public BridgeCallback pendingPermissionCallback;

    public PhoneSettingsHandler(MainActivity mainActivity, StorageHolder storageHolder) {
        this.activity = mainActivity;
        this.storage = storageHolder;
        this.preferences = mainActivity.getSharedPreferences("mobile_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Starts the intent and then reports success with no value. If startActivity throws, for
     * example because no activity handles the intent, the exception reaches onMethodCall's catch
     * and becomes an error reply.
     */
    public final void startAndRespond(Intent intent, BridgeCallback bridgeCallback) {
        this.activity.startActivity(intent);
        bridgeCallback.success(null);
    }

    public final Intent notificationSettingsIntent() {
        MainActivity mainActivity = this.activity;
        // From API 26, the app's own notification settings page is opened by package extra; older
        // releases fall back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
        }
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", mainActivity.getPackageName(), null));
    }

    /**
     * Parses the stored JSON text, treating missing or malformed text as an empty array. It
     * returns maps holding type and time for the valid entries among the last five stored.
     */
    public final ArrayList readProblemLog() {
        JSONArray jSONArray;
        try {
            jSONArray = new JSONArray(this.preferences.getString("problemLog", "[]"));
        } catch (Exception e) {
            jSONArray = new JSONArray();
        }
        // only the last five stored entries are read
        int first = Math.max(0, jSONArray.length() - 5);
        int length = jSONArray.length();
        // For a stored array of 8 entries, first is 3 and the range covers indexes 3 through 7.
        IntSteppedRange range = length <= Integer.MIN_VALUE ? IntSteppedRange.EMPTY : new IntSteppedRange(first, length - 1, 1);
        ArrayList arrayList = new ArrayList();
        Iterator iterator = range.iterator();
        while (true) {
            // Steps the range iterator by hand: nextValue is the index to use now. Reaching
            // finalElement clears hasMore, so the loop stops after that index.
            IntSteppedIterator steps = (IntSteppedIterator) iterator;
            boolean hasMore = steps.hasMore;
            if (!hasMore) {
                return arrayList;
            }
            int index = steps.nextValue;
            Map map = null;
            if (index == steps.finalElement) {
                if (!hasMore) {
                    Checks.noSuchElement();
                    return null;
                }
                steps.hasMore = false;
            } else {
                steps.nextValue = steps.step + index;
            }
            // optJSONObject gives null for elements that are not objects, and optString and
            // optLong give an empty string and 0 for missing fields. Bad entries therefore fail
            // the filter and are skipped without throwing. Because the five are chosen before this
            // filter, an invalid entry among them leaves fewer than five results.
            JSONObject optJSONObject = jSONArray.optJSONObject(index);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("type");
                long optLong = optJSONObject.optLong("time");
                if (optLong > 0 && PROBLEM_TYPES.contains(optString)) {
                    MapEntryPair[] pairArr = new MapEntryPair[2];
                    pairArr[0] = new MapEntryPair("type", optString);
                    pairArr[1] = new MapEntryPair("time", optLong);
                    map = MapFactory.mapOf(pairArr);
                }
            }
            if (map != null) {
                arrayList.add(map);
            }
        }
    }

    /**
     * Builds the snapshot returned by the settings call from package info, preferences, the
     * notification manager and the drafts directory. The package lookup can throw
     * NameNotFoundException, which onMethodCall turns into an error reply.
     */
    public final Map buildSettings() throws PackageManager.NameNotFoundException {
        long versionCode;
        MainActivity mainActivity = this.activity;
        PackageInfo packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
        // getLongVersionCode exists from API 28; older releases read the int versionCode field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = packageInfo.getLongVersionCode();
        } else {
            versionCode = packageInfo.versionCode;
        }
        SharedPreferences sharedPreferences = this.preferences;
        // Stored release notes are reported only when they were saved for this exact build,
        // otherwise the field is empty. For example, with build 42 and updateNotesBuild 41 the
        // notes come back as an empty string.
        String releaseNotes = versionCode == sharedPreferences.getInt("updateNotesBuild", 0) ? sharedPreferences.getString("updateNotes", "") : null;
        if (releaseNotes == null) {
            releaseNotes = "";
        }
        // Reported as the version name followed by the code in parentheses, for example "2.1.0
        // (42)".
        String version = packageInfo.versionName + " (" + versionCode + ")";
        MapEntryPair versionPair = new MapEntryPair("version", version);
        MapEntryPair releasePair = new MapEntryPair("androidRelease", Build.VERSION.RELEASE);
        MapEntryPair autoLockPair = new MapEntryPair("autoLockSeconds", sharedPreferences.getInt("autoLockSeconds", 30));
        String startPage = sharedPreferences.getString("startPage", "work");
        if (startPage == null) {
            startPage = "";
        }
        MapEntryPair startPagePair = new MapEntryPair("startPage", startPage);
        MapEntryPair approvalsPair = new MapEntryPair("approvalNotifications", sharedPreferences.getBoolean("approvalNotifications", true));
        MapEntryPair alertsPair = new MapEntryPair("alertNotifications", sharedPreferences.getBoolean("alertNotifications", true));
        MapEntryPair quietHoursPair = new MapEntryPair("quietHours", sharedPreferences.getBoolean("quietHours", false));
        MapEntryPair automaticUpdatesPair = new MapEntryPair("automaticUpdates", sharedPreferences.getBoolean("automaticUpdates", false));
        MapEntryPair requestedPair = new MapEntryPair("notificationRequested", sharedPreferences.getBoolean("notificationRequested", false));
        // Reads the current system state rather than a preference, so it reflects what the user
        // allows at this moment.
        MapEntryPair allowedPair = new MapEntryPair("notificationsAllowed", mainActivity.getSystemService(NotificationManager.class).areNotificationsEnabled());
        // Counts distinct drafts in the storage directory. Only regular files count, and a null
        // from listFiles (not a directory, or an I/O error) gives 0.
        File[] listFiles = ((File) this.storage.directory).listFiles();
        int draftCount;
        if (listFiles != null) {
            ArrayList files = new ArrayList();
            for (File file : listFiles) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
            ArrayList baseNames = new ArrayList(IterableUtils.sizeHint(files));
            int fileCount = files.size();
            for (int i = 0; i < fileCount; i++) {
                String name = ((File) files.get(i)).getName();
                // backup and pending copies count as the same draft
                baseNames.add(StringUtils.removeSuffix(StringUtils.removeSuffix(name, ".bak"), ".new"));
            }
            // For files a.json, a.json.bak and b.json.new, the base names are a.json, a.json and
            // b.json, so the count is 2.
            draftCount = CollectionUtils.toSet(baseNames).size();
        } else {
            draftCount = 0;
        }
        MapEntryPair draftsPair = new MapEntryPair("stockDrafts", draftCount);
        MapEntryPair problemLogPair = new MapEntryPair("problemLog", readProblemLog());
        MapEntryPair lastCheckedPair = new MapEntryPair("updateLastChecked", sharedPreferences.getLong("updateLastChecked", 0L));
        MapEntryPair notesPair = new MapEntryPair("installedReleaseNotes", releaseNotes);
        String readyUpdate = sharedPreferences.getString("readyUpdate", "");
        if (readyUpdate == null) {
            readyUpdate = "";
        }
        // A ready update whose version equals the installed version name is already installed, so
        // it is reported as empty.
        if (readyUpdate.equals(packageInfo.versionName)) {
            readyUpdate = null;
        }
        if (readyUpdate == null) {
            readyUpdate = "";
        }
        return MapFactory.mapOf(new MapEntryPair[]{versionPair, releasePair, autoLockPair, startPagePair, approvalsPair, alertsPair, quietHoursPair, automaticUpdatesPair, requestedPair, allowedPair, draftsPair, problemLogPair, lastCheckedPair, notesPair, new MapEntryPair("readyUpdate", readyUpdate)});
    }

    /**
     * Below API 33 there is no runtime notification permission, so settings open directly. The
     * same happens when the permission is already granted.
     */
    public final void requestNotificationPermission(BridgeCallback bridgeCallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startAndRespond(notificationSettingsIntent(), bridgeCallback);
            return;
        }
        MainActivity mainActivity = this.activity;
        if (mainActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            startAndRespond(notificationSettingsIntent(), bridgeCallback);
            return;
        }
        // Only one request may be outstanding. The callback is stored without sending any reply
        // here, and notificationRequested is recorded so buildSettings can report it.
        if (this.pendingPermissionCallback == null) {
            mainActivity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 8772);
            this.pendingPermissionCallback = bridgeCallback;
            this.preferences.edit().putBoolean("notificationRequested", true).apply();
            return;
        }
        Checks.failCheck("Check failed.");
    }

    /**
     * Applies only the first entry of the given map as a setting and ignores any others. Boolean
     * settings store the value as given. autoLockSeconds must be an Integer among 0, 30, 60 and
     * 300, and startPage must be "today" or "work". Any other key reaches Checks.failCheck.
     */
    public final void saveSetting(Map map) {
        Object next = CollectionUtils.first(map.entrySet());
        Object key = ((Map.Entry) next).getKey();
        Object value = ((Map.Entry) next).getValue();
        if (!(key instanceof String)) {
            Checks.failRequirement("Failed requirement.");
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        switch ((String) key) {
            case "alertNotifications":
                // A null or non-Boolean value throws here, and onMethodCall reports it as an
                // error.
                edit.putBoolean((String) key, ((Boolean) value).booleanValue());
                edit.apply();
                return;
            case "approvalNotifications":
                edit.putBoolean((String) key, ((Boolean) value).booleanValue());
                edit.apply();
                return;
            case "autoLockSeconds":
                // The set holds Integer objects, so 45 is rejected for not being listed, and a
                // Long 30 is rejected by the instanceof test.
                if ((value instanceof Integer) && SetFactory.setOf(new Integer[]{0, 30, 60, 300}).contains(value)) {
                    edit.putInt((String) key, ((Integer) value).intValue());
                    edit.apply();
                    return;
                }
                Checks.failRequirement("Failed requirement.");
                return;
            case "automaticUpdates":
                edit.putBoolean((String) key, ((Boolean) value).booleanValue());
                edit.apply();
                return;
            case "quietHours":
                edit.putBoolean((String) key, ((Boolean) value).booleanValue());
                edit.apply();
                return;
            case "startPage":
                if ((value instanceof String) && SetFactory.setOf(new String[]{"today", "work"}).contains(value)) {
                    edit.putString((String) key, (String) value);
                    edit.apply();
                    return;
                }
                Checks.failRequirement("Failed requirement.");
                return;
        }
        Checks.failCheck("Unsupported phone setting");
    }

    /**
     * Switches on the hash of the method name and confirms each case with equals, so another name
     * that shares a hash falls through to notImplemented. Any exception thrown inside the try,
     * including from a helper, becomes the generic error reply.
     */
    @Override
    public final void onMethodCall(BridgeCall bridgeCall, BridgeCallback bridgeCallback) {
        // getClass() throws for a null call before the try block, so that case is not turned into
        // an error reply.
        bridgeCall.getClass();
        try {
            String str = bridgeCall.method;
            switch (str.hashCode()) {
                case -2139026597:
                    if (str.equals("getStartPage")) {
                        bridgeCallback.success(this.preferences.getString("startPage", "work"));
                        return;
                    }
                    break;
                case -1618366957:
                    if (str.equals("saveSetting")) {
                        // The arguments must be a non-null Map; a null throws NullPointerException
                        // and a wrong type throws ClassCastException, and both are reported
                        // through the catch below.
                        Object setting = bridgeCall.arguments;
                        setting.getClass();
                        saveSetting((Map) setting);
                        bridgeCallback.success(null);
                        return;
                    }
                    break;
                case -1568709363:
                    if (str.equals("supportEmail")) {
                        // SENDTO with a mailto URI lets an email app compose a message to support.
                        startAndRespond(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:support@vendor.example")), bridgeCallback);
                        return;
                    }
                    break;
                case -1558685985:
                    if (str.equals("supportPhone")) {
                        startAndRespond(new Intent("android.intent.action.DIAL", Uri.parse("tel:+10000000000")), bridgeCallback);
                        return;
                    }
                    break;
                case -1427332850:
                    if (str.equals("recordProblem")) {
                        // Both type and time are required. The time may be any Number and is
                        // narrowed to long, so an Integer 1700 becomes 1700L.
                        Object typeArg = bridgeCall.argument("type");
                        if (typeArg == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String type = (String) typeArg;
                        Object timeArg = bridgeCall.argument("time");
                        if (timeArg == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        long longValue = ((Number) timeArg).longValue();
                        // Invalid input throws before anything is read or written, so the stored
                        // log stays unchanged.
                        if (!PROBLEM_TYPES.contains(type) || longValue <= 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        ArrayList readProblemLog = readProblemLog();
                        MapEntryPair[] pairArr = new MapEntryPair[2];
                        pairArr[0] = new MapEntryPair("type", type);
                        pairArr[1] = new MapEntryPair("time", longValue);
                        // plus appends the new entry after the stored ones, so the list runs oldest
                        // to newest.
                        ArrayList problems = CollectionUtils.plus(MapFactory.mapOf(pairArr), readProblemLog);
                        int size = problems.size();
                        // keep only the five most recent entries
                        Iterable latest;
                        // With six entries (five stored plus the new one), indexes 1 through 5 are
                        // kept and the oldest entry is dropped.
                        if (5 >= size) {
                            latest = CollectionUtils.toList(problems);
                        } else {
                            ArrayList lastFive = new ArrayList(5);
                            for (int i = size - 5; i < size; i++) {
                                lastFive.add(problems.get(i));
                            }
                            latest = lastFive;
                        }
                        // The whole log is rewritten from the filtered list, so invalid or older
                        // stored entries that readProblemLog skipped are also pruned from storage.
                        JSONArray jSONArray = new JSONArray();
                        for (Object entry : latest) {
                            jSONArray.put(new JSONObject((Map) entry));
                        }
                        this.preferences.edit().putString("problemLog", jSONArray.toString()).apply();
                        bridgeCallback.success(null);
                        return;
                    }
                    break;
                case -1406152588:
                    if (str.equals("setUnreadAlertsOnly")) {
                        // Stored under unread_alerts_only, the same key the unreadAlertsOnly call
                        // reads with a default of false.
                        SharedPreferences.Editor edit = this.preferences.edit();
                        Object enabled = bridgeCall.arguments;
                        enabled.getClass();
                        edit.putBoolean("unread_alerts_only", ((Boolean) enabled).booleanValue()).apply();
                        bridgeCallback.success(null);
                        return;
                    }
                    break;
                case -1062971517:
                    if (str.equals("securitySettings")) {
                        startAndRespond(new Intent("android.settings.SECURITY_SETTINGS"), bridgeCallback);
                        return;
                    }
                    break;
                case -778574608:
                    if (str.equals("getAutoLock")) {
                        // Defaults to 30 seconds, the same default buildSettings reports.
                        bridgeCallback.success(Integer.valueOf(this.preferences.getInt("autoLockSeconds", 30)));
                        return;
                    }
                    break;
                case -660500946:
                    if (str.equals("notificationSettings")) {
                        startAndRespond(notificationSettingsIntent(), bridgeCallback);
                        return;
                    }
                    break;
                case 102851257:
                    if (str.equals("legal")) {
                        // The argument must be a non-null String naming the page, which is passed
                        // to LegalPages.open.
                        Object page = bridgeCall.arguments;
                        page.getClass();
                        LegalPages.open(this.activity, (String) page);
                        bridgeCallback.success(null);
                        return;
                    }
                    break;
                case 222817896:
                    if (str.equals("cameraSettings")) {
                        // Opens the app details page, the same screen notificationSettingsIntent
                        // uses below API 26.
                        startAndRespond(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.activity.getPackageName(), null)), bridgeCallback);
                        return;
                    }
                    break;
                case 239490821:
                    if (str.equals("displaySettings")) {
                        startAndRespond(new Intent("android.settings.DISPLAY_SETTINGS"), bridgeCallback);
                        return;
                    }
                    break;
                case 476295833:
                    if (str.equals("requestNotifications")) {
                        requestNotificationPermission(bridgeCallback);
                        return;
                    }
                    break;
                case 1405040263:
                    if (str.equals("setTheme")) {
                        Object themeArg = bridgeCall.arguments;
                        themeArg.getClass();
                        String theme = (String) themeArg;
                        // Only system, light or dark are stored; anything else throws and is
                        // reported as an error.
                        if (!SetFactory.setOf(new String[]{"system", "light", "dark"}).contains(theme)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        this.preferences.edit().putString("theme", theme).apply();
                        bridgeCallback.success(null);
                        return;
                    }
                    break;
                case 1434631203:
                    if (str.equals("settings")) {
                        // buildSettings may throw NameNotFoundException, which the catch turns
                        // into the phone_settings error.
                        bridgeCallback.success(buildSettings());
                        return;
                    }
                    break;
                case 1616565234:
                    if (str.equals("unreadAlertsOnly")) {
                        bridgeCallback.success(Boolean.valueOf(this.preferences.getBoolean("unread_alerts_only", false)));
                        return;
                    }
                    break;
                case 1966152723:
                    if (str.equals("getTheme")) {
                        // Defaults to system when no theme has been saved.
                        bridgeCallback.success(this.preferences.getString("theme", "system"));
                        return;
                    }
                    break;
            }
            // Reached for unknown names and for names whose hash matches a case but whose text
            // differs.
            bridgeCallback.notImplemented();
        } catch (Exception e) {
            // Every exception gets the same generic message, and the cause is not passed on.
            bridgeCallback.error("phone_settings", "Android could not complete this setting.", null);
        }
    }
}
