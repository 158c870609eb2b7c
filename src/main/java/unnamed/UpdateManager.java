/*
 * Five unrelated roles share one class: the constructor picks the role, records it in kind, and
 * gives the five generic fields a different meaning for each role. Kind 0 collects session
 * configuration that snapshot copies out. Kind 1 collects a component's provided interfaces and
 * dependencies, which build turns into a Graph. Kind 2 wraps a CaptureSession, tracks submitted
 * non-repeating capture sequences and notifies their listeners as they are created, submitted or
 * aborted. Kind 4's run updates a SQLite event table after a send attempt and reschedules, and
 * kind 3 answers bridge calls about in-app APK updates, checking a downloaded file before handing
 * it to UpdateInstaller on the UI thread; methods cast fields to their own role's types, so
 * calling them on another role's instance throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraAccessException;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Trace;
import android.util.ArrayMap;
import android.util.Log;

import com.samperp.samp_erp_mobile.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class UpdateManager implements BridgeCallHandler, UpdateCommandHandler {

    /**
     * Main object of the role: surface set (kind 0), provided-interface set (kind 1),
     * CaptureSession (kind 2), MainActivity (kind 3) or EventProcessor (kind 4).
     */
    public final Object target;
    /**
     * Options (kind 0), dependency set (kind 1), closed flag read as SessionState (kind 2), shared
     * preferences (kind 3) or retry policy (kind 4).
     */
    public Object state;
    /**
     * Template type (kind 0, starts at -1), a value passed to Graph (kind 1), processor id (kind
     * 2), package-info flags (kind 3) or attempt number (kind 4).
     */
    public int number;
    /**
     * Callback list (kind 0), component factory (kind 1, must be set before build), pending
     * sequence list (kind 2), download directory (kind 3) or the events just sent (kind 4).
     */
    public Object items;
    /**
     * Option tags (kind 0), a set passed to Graph (kind 1), result buffer (kind 2), PackageManager
     * (kind 3) or event context (kind 4).
     */
    public final Object holder;
    // Tells which constructor created this instance and so which role it plays.
    public final int kind;

    public UpdateManager() {
        HashSet hashSet = new HashSet();
        MutableOptions options = MutableOptions.create();
        ArrayList arrayList = new ArrayList();
        DefaultOptions tags = DefaultOptions.create();
        this.target = hashSet;
        this.state = options;
        this.number = -1;
        this.items = arrayList;
        this.holder = tags;
        this.kind = 0;
    }

    /**
     * Builds the component role; cls goes into the same set as the interfaces, so addDependency
     * also rejects a dependency on the component's own type. items stays null here, so build fails
     * until a factory is stored.
     */
    public UpdateManager(Class cls, Class[] clsArr) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        this.target = hashSet;
        this.state = hashSet2;
        this.number = 0;
        this.holder = new HashSet();
        this.kind = 1;
        hashSet.add(cls);
        // Every interface goes through NullChecks before any of them is added to the set.
        for (Class cls2 : clsArr) {
            NullChecks.checkNotNull("Null interface", cls2);
        }
        Collections.addAll(hashSet, clsArr);
    }

    public UpdateManager(CaptureSession captureSession) {
        this.kind = 2;
        this.target = captureSession;
        // The id comes from a shared counter and is the suffix that toString prints, for example
        // "GraphRequestProcessor-3".
        int id = IdCounter.VALUE_UPDATER.incrementAndGet(ProcessorIds.COUNTER);
        Object closedFlag = AtomicFlags.create(false);
        this.number = id;
        this.state = closedFlag;
        this.items = new ArrayList();
        this.holder = new CaptureResultBuffer(20, this);
    }

    /**
     * The attempt number i is later passed to the scheduler, increased by one after a transient
     * error.
     */
    public UpdateManager(EventProcessor processor, EventRetryPolicy eventRetryPolicy, Iterable iterable, EventContext eventContext, int i) {
        this.kind = 4;
        this.target = processor;
        this.state = eventRetryPolicy;
        this.items = iterable;
        this.holder = eventContext;
        this.number = i;
    }

    public UpdateManager(MainActivity activity) {
        this.target = activity;
        this.state = activity.getSharedPreferences(
                "mobile_preferences",
                Context.MODE_PRIVATE);
        // Downloaded APKs live in this cache subdirectory; updateFile creates it when it is
        // missing.
        this.items = new File(activity.getCacheDir(), "acme-updates");
        this.holder = activity.getPackageManager();
        this.kind = 3;
        // Package info flags that include the signing certificates.
        this.number = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? PackageManager.GET_SIGNING_CERTIFICATES
                : PackageManager.GET_SIGNATURES;
    }

    /**
     * Returns the full long version code on API 28 and later, otherwise the int versionCode
     * widened to long.
     */
    public static long versionCode(PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? packageInfo.getLongVersionCode()
                : (long) packageInfo.versionCode;
    }

    /**
     * Collects the APK signers as a set so two packages can be compared without regard to order;
     * API 28 and later read signingInfo, older releases the legacy signatures array.
     */
    public static Set signers(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = packageInfo.signingInfo;
            Signature[] apkContentsSigners;
            if (signingInfo != null) {
                apkContentsSigners = signingInfo.getApkContentsSigners();
            } else {
                apkContentsSigners = null;
            }
            if (apkContentsSigners == null) {
                // A missing signingInfo or signer array yields an empty set, which install treats
                // as a failed check for the installed app.
                apkContentsSigners = new Signature[0];
            }
            return SetFactory.setOf(apkContentsSigners);
        }
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            signatures = new Signature[0];
        }
        return SetFactory.setOf(signatures);
    }

    /**
     * Drops every tracked non-repeating sequence, tells its listeners each request was aborted,
     * then aborts captures on the underlying session.
     */
    public void abortCaptures() {
        List sequences;
        // Copying and clearing under the list lock keeps this from interleaving with submit's add
        // and remove; listeners are then called outside that lock.
        synchronized ((ArrayList) this.items) {
            sequences = CollectionUtils.toList((ArrayList) this.items);
            ((ArrayList) this.items).clear();
        }

        // For each sequence, the sequence-level listeners hear about every request first, then
        // each request's own listeners.
        for (Object obj : sequences) {
            CaptureSequence captureSequence = (CaptureSequence) obj;
            Trace.beginSection("InvokeInternalListeners");
            int size = captureSequence.requests.size();
            for (int i = 0; i < size; i++) {
                CaptureRequest captureRequest = (CaptureRequest) captureSequence.requests.get(i);
                int size2 = captureSequence.listeners.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ((RequestListener) captureSequence.listeners.get(i2)).onSequenceAborted(captureRequest.getRequest());
                }
            }
            Trace.endSection();
            Trace.beginSection("InvokeRequestListeners");
            int size3 = captureSequence.requests.size();
            for (int i3 = 0; i3 < size3; i3++) {
                CaptureRequest captureRequest2 = (CaptureRequest) captureSequence.requests.get(i3);
                int size4 = captureRequest2.getRequest().listeners.size();
                for (int i4 = 0; i4 < size4; i4++) {
                    ((RequestListener) captureRequest2.getRequest().listeners.get(i4)).onSequenceAborted(captureRequest2.getRequest());
                }
            }
            Trace.endSection();
        }

        // The camera session call runs under the session lock, after all listeners have been
        // notified.
        CaptureSession captureSession = (CaptureSession) this.target;
        synchronized (captureSession.lock) {
            Log.d("CXCP", captureSession + "#abortCaptures");
            captureSession.session.abortCaptures();
        }
    }

    /**
     * Copies the builder's surfaces, callbacks and tags into a SessionSnapshot so later changes to
     * this builder do not alter it.
     */
    public SessionSnapshot snapshot() {
        ArrayList surfaces = new ArrayList((HashSet) this.target);
        OptionsSnapshot options = OptionsSnapshot.from((MutableOptions) this.state);
        int templateType = this.number;
        ArrayList callbacks = new ArrayList((ArrayList) this.items);
        OptionTags tags = (DefaultOptions) this.holder;
        // Tags are copied key by key into a new ArrayMap so the snapshot does not share the
        // builder's map.
        ArrayMap map = new ArrayMap();
        ArrayMap values = tags.values;
        for (String key : (Set<String>) values.keySet()) {
            map.put(key, values.get(key));
        }
        OptionTags tagsCopy = new OptionTags(map);
        return new SessionSnapshot(surfaces, options, templateType, callbacks, tagsCopy);
    }

    /**
     * Builds a capture sequence from the request specs and sends it to the session, returning true
     * only when the session returned a sequence number other than -1; the closed flag is rechecked
     * before building, after building and under the sequence lock just before sending, so a close
     * in between still stops the submit.
     */
    public boolean submit(boolean z, List list, Map map, Map map2, Map map3, List list2) {
        // getClass throws NullPointerException here if either map or the list is null, before any
        // work starts.
        map2.getClass();
        map3.getClass();
        list2.getClass();
        if (((SessionState) this.state).isClosed()) {
            Log.w("CXCP", "Failed to submit " + list + ": " + this + " is closed.");
            return false;
        }
        CaptureSequence captureSequence;
        try {
            Trace.beginSection("CXCP#buildCaptureSequence");
            captureSequence = ((CaptureSession) this.target).buildCaptureSequence(z, list, map, map2, map3, (CaptureResultBuffer) this.holder, list2);
        } finally {
            Trace.endSection();
        }
        // On a build failure, the loop calls getClass on each spec, throwing NullPointerException
        // if any element is null, before logging and returning false.
        if (captureSequence == null) {
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((CaptureRequestSpec) it.next()).getClass();
                }
            }
            Log.w("CXCP", "Failed to submit " + list + ": " + this + " failed to build CaptureSequence.");
            return false;
        }
        if (((SessionState) this.state).isClosed()) {
            Log.w("CXCP", "Failed to submit " + list + ": " + this + " is closed.");
            return false;
        }
        // Only non-repeating sequences are tracked, so abortCaptures and the failure path below
        // never report aborts for repeating ones.
        if (!captureSequence.repeating) {
            synchronized (((ArrayList) this.items)) {
                ((ArrayList) this.items).add(captureSequence);
            }
        }
        // Stays false on every early return and exception, so the finally block untracks the
        // sequence and reports it as aborted.
        boolean submitted = false;
        try {
            Log.d("CXCP", this + " submitting " + captureSequence);
            Trace.beginSection("InvokeInternalListeners");
            int size = captureSequence.requests.size();
            for (int i = 0; i < size; i++) {
                CaptureRequest captureRequest = (CaptureRequest) captureSequence.requests.get(i);
                int size2 = captureSequence.listeners.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ((RequestListener) captureSequence.listeners.get(i2)).onSequenceCreated(captureRequest);
                }
            }
            Trace.endSection();
            Trace.beginSection("InvokeRequestListeners");
            int size3 = captureSequence.requests.size();
            for (int i3 = 0; i3 < size3; i3++) {
                CaptureRequest captureRequest2 = (CaptureRequest) captureSequence.requests.get(i3);
                int size4 = captureRequest2.getRequest().listeners.size();
                for (int i4 = 0; i4 < size4; i4++) {
                    ((RequestListener) captureRequest2.getRequest().listeners.get(i4)).onSequenceCreated(captureRequest2);
                }
            }
            Trace.endSection();
            int sequenceNumber;
            // Holding the sequence lock covers the last closed check, the session submit and the
            // write of sequenceNumber, so the number is set before the lock is released.
            synchronized (captureSequence) {
                if (((SessionState) this.state).isClosed()) {
                    Log.w("CXCP", "Failed to submit " + captureSequence + ": " + this + " is closed.");
                    return false;
                }
                try {
                    Trace.beginSection("CXCP#submit(CaptureSequence)");
                    Integer result = ((CaptureSession) this.target).submit(captureSequence);
                    // A null result from the session is stored as -1, the same value as a rejected
                    // submit.
                    sequenceNumber = result != null ? result.intValue() : -1;
                    captureSequence.sequenceNumber = sequenceNumber;
                } finally {
                    Trace.endSection();
                }
            }
            // Returns false with submitted still false, so the finally block untracks the sequence
            // and sends abort callbacks.
            if (sequenceNumber == -1) {
                Log.w("CXCP", "Failed to submit " + captureSequence + ": " + this + " received -1 from submit.");
                return false;
            }
            Trace.beginSection("InvokeInternalListeners");
            int size5 = captureSequence.requests.size();
            for (int i5 = 0; i5 < size5; i5++) {
                CaptureRequest captureRequest3 = (CaptureRequest) captureSequence.requests.get(i5);
                int size6 = captureSequence.listeners.size();
                for (int i6 = 0; i6 < size6; i6++) {
                    ((RequestListener) captureSequence.listeners.get(i6)).onSequenceSubmitted(captureRequest3);
                }
            }
            Trace.endSection();
            Trace.beginSection("InvokeRequestListeners");
            int size7 = captureSequence.requests.size();
            for (int i7 = 0; i7 < size7; i7++) {
                CaptureRequest captureRequest4 = (CaptureRequest) captureSequence.requests.get(i7);
                int size8 = captureRequest4.getRequest().listeners.size();
                for (int i8 = 0; i8 < size8; i8++) {
                    ((RequestListener) captureRequest4.getRequest().listeners.get(i8)).onSequenceSubmitted(captureRequest4);
                }
            }
            Trace.endSection();
            submitted = true;
        } catch (CameraAccessException e) {
            return false;
        } finally {
            // A sequence that was not submitted is dropped and its listeners are told it was aborted.
            if (!submitted && !captureSequence.repeating) {
                synchronized (((ArrayList) this.items)) {
                    ((ArrayList) this.items).remove(captureSequence);
                }
                Trace.beginSection("InvokeInternalListeners");
                int size9 = captureSequence.requests.size();
                for (int i9 = 0; i9 < size9; i9++) {
                    CaptureRequest captureRequest5 = (CaptureRequest) captureSequence.requests.get(i9);
                    int size10 = captureSequence.listeners.size();
                    for (int i10 = 0; i10 < size10; i10++) {
                        ((RequestListener) captureSequence.listeners.get(i10)).onSequenceAborted(captureRequest5.getRequest());
                    }
                }
                Trace.endSection();
                Trace.beginSection("InvokeRequestListeners");
                int size11 = captureSequence.requests.size();
                for (int i11 = 0; i11 < size11; i11++) {
                    CaptureRequest captureRequest6 = (CaptureRequest) captureSequence.requests.get(i11);
                    int size12 = captureRequest6.getRequest().listeners.size();
                    for (int i12 = 0; i12 < size12; i12++) {
                        ((RequestListener) captureRequest6.getRequest().listeners.get(i12)).onSequenceAborted(captureRequest6.getRequest());
                    }
                }
                Trace.endSection();
            }
        }
        Log.d("CXCP", this + " submitted " + captureSequence);
        return true;
    }

    /**
     * Stops the repeating request under the session lock so it cannot overlap abortCaptures or
     * close on the same session.
     */
    public void stopRepeating() {
        CaptureSession captureSession = (CaptureSession) this.target;
        synchronized (captureSession.lock) {
            Log.d("CXCP", captureSession + "#stopRepeating");
            captureSession.session.stopRepeating();
        }
    }

    /**
     * The session is closed only when markClosed reports true; CloseResult.INSTANCE is returned
     * either way.
     */
    public CloseResult close() {
        Log.d("CXCP", "Closing " + this);
        if (((SessionState) this.state).markClosed()) {
            ((CaptureSession) this.target).close();
        }
        return CloseResult.INSTANCE;
    }

    @Override
    public String toString() {
        // Only the capture-processor role has a custom name; every other kind uses Object's
        // default.
        switch (this.kind) {
            case 2:
                return "GraphRequestProcessor-" + this.number;
            default:
                return super.toString();
        }
    }

    /**
     * Builds a Graph from copies of the provided-interface and dependency sets; the holder set is
     * passed as is, not copied.
     */
    public Graph build() {
        if (this.items != null) {
            return new Graph(
                    new HashSet(
                            (HashSet) this.target),
                    new HashSet(
                            (HashSet) this.state),
                    this.number,
                    (ComponentFactory) this.items,
                    (HashSet) this.holder);
        }
        // Reached when no factory was stored in items; the method then returns null.
        Checks.failCheck("Missing required property: factory.");
        return null;
    }

    @Override
    public Object run() {
        // After a transient error, the sent events get one more attempt counted and the context is
        // rescheduled with attempt number + 1. Any other status deletes the sent events and
        // reschedules with attempt 1 only if events for the context remain.
        if (((EventRetryPolicy) this.state).status == EventResult.TRANSIENT_ERROR) {
            ((EventStore) ((EventProcessor) this.target).store).getClass();
            // With no sent events the SQL is skipped, but the reschedule below still happens.
            if (((Iterable) this.items).iterator().hasNext()) {
                String updateSql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(EventStore.toIdList((Iterable) this.items));
                SQLiteDatabase database = ((EventStore) ((EventProcessor) this.target).store).getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement(updateSql).execute();
                    // Events that reach 16 attempts are purged in the same transaction as the
                    // increment, so both commit together or neither does; for example an event at
                    // 15 attempts becomes 16 and is deleted.
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= " + 16).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            ((EventScheduler) ((EventProcessor) this.target).scheduler).schedule((EventContext) this.holder, this.number + 1, false);
        } else {
            ((EventStore) ((EventProcessor) this.target).store).getClass();
            if (((Iterable) this.items).iterator().hasNext()) {
                String deleteSql = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(((Iterable) this.items)));
                ((EventStore) ((EventProcessor) this.target).store).getDatabase().compileStatement(deleteSql).execute();
            }
            // On success a new record is saved whose send time is the clock time plus the policy's
            // delay; for example 1000 plus 500 ms gives 1500.
            if (((EventRetryPolicy) this.state).status == EventResult.OK) {
                EventProcessor eventProcessor = (EventProcessor) this.target;
                long nextSendTime = ((Clock) eventProcessor.clock).getTime() + ((EventRetryPolicy) this.state).delayMillis;
                ((EventStore) eventProcessor.store).save(new EventRecord(nextSendTime, (EventContext) this.holder));
            }
            // Stays false when the context has no stored id, so nothing is rescheduled.
            boolean hasMoreEvents = false;
            SQLiteDatabase database2 = ((EventStore) ((EventProcessor) this.target).store).getDatabase();
            database2.beginTransaction();
            try {
                // The id lookup and the existence query share one transaction so they read the
                // same table state.
                Long contextId = EventStore.getContextId(database2, (EventContext) this.holder);
                if (contextId != null) {
                    Cursor rawQuery = ((EventStore) ((EventProcessor) this.target).store).getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                    try {
                        hasMoreEvents = rawQuery.moveToNext();
                    } finally {
                        rawQuery.close();
                    }
                }
                database2.setTransactionSuccessful();
            } finally {
                database2.endTransaction();
            }
            if (hasMoreEvents) {
                ((EventScheduler) ((EventProcessor) this.target).scheduler).schedule((EventContext) this.holder, 1, true);
            }
        }
        return null;
    }

    /**
     * Adds a dependency unless its type is one this component provides, or is the component's own
     * type.
     */
    public void addDependency(ComponentDependency componentDependency) {
        Class cls = componentDependency.type;
        if (!((HashSet) this.target).contains(cls)) {
            ((HashSet) this.state).add(componentDependency);
            return;
        }
        // Reached only when the dependency's type is in the provided set; that dependency is not
        // added.
        Checks.failRequirement("Components are not allowed to depend on interfaces they themselves provide.");
    }

    /**
     * Copies every option from the bundle into the builder's options, keeping each option's
     * priority from the bundle.
     */
    public void applyConfig(ConfigBundle configBundle) {
        for (ConfigKey configKey : (Set<ConfigKey>) configBundle.listOptions()) {
            ((MutableOptions) this.state).getOption(configKey, null);
            Object value = configBundle.getOption(configKey);
            ((MutableOptions) this.state).insertOption(configKey, configBundle.getPriority(configKey), value);
        }
    }

    /**
     * Adds a spec only if an equal one is not already in the list, so the list holds no
     * duplicates; the check is a linear scan.
     */
    public void addSpec(ComponentSpec componentSpec) {
        ArrayList arrayList = (ArrayList) this.items;
        if (!arrayList.contains(componentSpec)) {
            arrayList.add(componentSpec);
        }
    }

    /**
     * Adds each spec in iteration order through addSpec, so duplicates are skipped.
     */
    public void addSpecs(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            addSpec((ComponentSpec) it.next());
        }
    }

    /**
     * Dispatches update bridge calls by method name; update state lives in shared preferences, and
     * every success path answers the callback once.
     */
    @Override
    public void onMethodCall(BridgeCall call, BridgeCallback callback) {
        MainActivity activity = (MainActivity) this.target;
        SharedPreferences sharedPreferences = (SharedPreferences) this.state;
        PackageManager packageManager = (PackageManager) this.holder;
        Object obj = call.arguments;
        try {
            boolean due = false;
            switch (call.method) {
                case "ready":
                    // Stores the argument string as readyUpdate; a non-string argument throws
                    // ClassCastException, which becomes the generic error below.
                    sharedPreferences.edit().putString("readyUpdate", (String) obj).apply();
                    callback.success(null);
                    break;
                case "updatePath":
                    // Unboxes the argument as Integer; a null or non-Integer argument throws, and
                    // updateFile rejects builds that are not newer than the installed one.
                    callback.success(updateFile((Integer) obj).getAbsolutePath());
                    break;
                case "newReleaseNotes":
                    PackageInfo packageInfo2 = packageManager.getPackageInfo(activity.getPackageName(), 0);
                    packageInfo2.getClass();
                    long installedBuild = versionCode(packageInfo2);
                    // Notes are returned only for the installed build and only until marked shown;
                    // for example, installed 42 with updateNotesBuild 42 and lastNotesShown 41
                    // returns the notes, and after markNotesShown stores 42 it returns "".
                    String releaseNotes = sharedPreferences.getInt("updateNotesBuild", 0) == installedBuild && sharedPreferences.getLong("lastNotesShown", 0) != installedBuild ? sharedPreferences.getString("updateNotes", "") : "";
                    if (releaseNotes == null) {
                        releaseNotes = "";
                    }
                    callback.success(releaseNotes);
                    break;
                case "automaticCheckDue":
                    long now = System.currentTimeMillis();
                    long lastAttempt = sharedPreferences.getLong("lastAutomaticUpdateAttempt", 0);
                    // Due needs automatic updates enabled, unmetered validated Wi-Fi and at least
                    // 21600000 ms (six hours) since the last attempt; a clock that moved back
                    // before lastAttempt also counts as due. With lastAttempt 0 the first eligible
                    // call is due.
                    if (sharedPreferences.getBoolean("automaticUpdates", false) && isUnmeteredWifi() && (now < lastAttempt || now - lastAttempt >= 21600000)) {
                        due = true;
                    }
                    if (due) {
                        // Recording the time only when due means calls within the next six hours
                        // return false.
                        sharedPreferences.edit().putLong("lastAutomaticUpdateAttempt", now).apply();
                    }
                    callback.success(due);
                    break;
                case "unmeteredWifi":
                    callback.success(isUnmeteredWifi());
                    break;
                case "checked":
                    // A missing build argument throws, and the catch below turns that into the
                    // generic error.
                    Object arg = call.argument("build");
                    if (arg == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    int build = ((Number) arg).intValue();
                    String notesArg = (String) call.argument("notes");
                    String notes = notesArg != null ? notesArg : "";
                    PackageInfo packageInfo3 = packageManager.getPackageInfo(activity.getPackageName(), 0);
                    packageInfo3.getClass();
                    long currentBuild = versionCode(packageInfo3);
                    // The check time is always recorded, even when the notes are not stored.
                    SharedPreferences.Editor editor = sharedPreferences.edit().putLong("updateLastChecked", System.currentTimeMillis());
                    // Notes are stored only when the reported build equals the installed one, they
                    // have at most 20000 characters and that build's notes are not already stored.
                    // lastNotesShown is set to the same build, so newReleaseNotes then returns ""
                    // for it.
                    if (build == currentBuild && notes.length() <= 20000 && sharedPreferences.getInt("updateNotesBuild", 0) != build) {
                        editor.putInt("updateNotesBuild", build).putString("updateNotes", notes).putLong("lastNotesShown", currentBuild);
                    }
                    editor.apply();
                    callback.success(null);
                    break;
                case "install":
                    install(call, callback);
                    break;
                case "markNotesShown":
                    PackageInfo packageInfo4 = packageManager.getPackageInfo(activity.getPackageName(), 0);
                    packageInfo4.getClass();
                    long shownBuild = versionCode(packageInfo4);
                    sharedPreferences.edit().putLong("lastNotesShown", shownBuild).apply();
                    callback.success(null);
                    break;
                default:
                    callback.notImplemented();
                    break;
            }
        } catch (Exception e) {
            // Any exception from any branch, including install's checks, reaches the caller as
            // this one generic error.
            callback.error("app_update", "Android could not verify or open the update.", null);
        }
    }

    /**
     * True only when the active network's capabilities exist, include Wi-Fi transport and
     * validated internet access, and the active network is not metered.
     */
    public boolean isUnmeteredWifi() {
        ConnectivityManager cm = ((MainActivity) this.target).getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                !cm.isActiveNetworkMetered();
    }

    /**
     * Returns the cache path for a given build's APK, named from the build number; the build must
     * be between 1 and 999999999 and newer than the installed version code.
     */
    public File updateFile(int build) throws PackageManager.NameNotFoundException {
        File dir = (File) this.items;
        PackageManager pm = (PackageManager) this.holder;
        PackageInfo currentInfo = pm.getPackageInfo(((MainActivity) this.target).getPackageName(), 0);
        boolean buildIsUsable = build >= 1 && build < 1000000000;
        if (buildIsUsable) {
            currentInfo.getClass();
            if (build > versionCode(currentInfo)) {
                // The directory is created on demand; the check fails only when it is missing and
                // mkdirs also fails.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    Checks.failCheck("Check failed.");
                    return null;
                }
                return new File(dir, StringConcat.wrap("acme-update-", ".apk", build));
            }
        }
        Checks.failRequirement("Failed requirement.");
        return null;
    }

    /**
     * Checks a downloaded APK before installing it: required arguments, size range, hash format,
     * notes length, exact file size, SHA-256, then package name, version name, version code and
     * signer set against the running app. Only when all pass is UpdateInstaller posted to the UI
     * thread.
     */
    public void install(BridgeCall call, BridgeCallback callback) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        int flag = this.number;
        PackageManager pm = (PackageManager) this.holder;
        MainActivity activity = (MainActivity) this.target;

        Object buildObject = call.argument("build");
        if (buildObject == null) {
            Checks.failRequirement("Required value was null.");
            return;
        }
        int build = ((Number) buildObject).intValue();

        Object versionObject = call.argument("version");
        if (versionObject == null) {
            Checks.failRequirement("Required value was null.");
            return;
        }
        String version = (String) versionObject;

        Object apkSizeObject = call.argument("size");
        if (apkSizeObject == null) {
            Checks.failRequirement("Required value was null.");
            return;
        }
        // The size is read as an int and widened to long before the range check.
        long apkSize = ((Number) apkSizeObject).intValue();

        Object expectedSha256Object = call.argument("sha256");
        if (expectedSha256Object == null) {
            Checks.failRequirement("Required value was null.");
            return;
        }
        String expectedSha256 = (String) expectedSha256Object;

        Object notesObject = call.argument("notes");
        String notes;
        if (notesObject != null) {
            notes = (String) notesObject;
        } else {
            notes = "";
        }

        boolean apkSizeIsUsable = false;
        // Accepts 1048576 to 262144000 bytes inclusive, that is 1 MiB to 250 MiB; a 500000-byte
        // size fails.
        if (1048576 <= apkSize && apkSize < 262144001) {
            apkSizeIsUsable = true;
        }
        if (!apkSizeIsUsable) {
            Checks.failRequirement("Failed requirement.");
        } else {
            // The expected hash must be exactly 64 lowercase hex characters, matching the
            // lowercase output built below.
            if (!Pattern.compile("[a-f0-9]{64}").matcher(expectedSha256).matches()) {
                Checks.failRequirement("Failed requirement.");
            } else if (notes.length() <= 20000) {
                File apkFile = updateFile(build);
                // The file on disk must exist and have exactly the announced byte count before
                // hashing starts.
                if (!apkFile.isFile() || apkFile.length() != apkSize) {
                    Checks.failRequirement("Failed requirement.");
                    return;
                }
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                FileInputStream fileInput = new FileInputStream(apkFile);
                BufferedInputStream input = new BufferedInputStream(fileInput, 8192);
                try {
                    // Reads in 64 KiB chunks until read returns -1, feeding only the bytes
                    // actually read into the digest.
                    byte[] buffer = new byte[65536];
                    while (true) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        digest.update(buffer, 0, read);
                    }
                } catch (Throwable e) {
                    // On any failure the stream is closed through closeFinally with the error, and
                    // the error is rethrown.
                    StreamUtils.closeFinally(input, e);
                    throw e;
                }
                input.close();

                byte[] digestBytes = digest.digest();
                StringBuilder sb = new StringBuilder();
                // Each of the 32 digest bytes becomes two lowercase hex digits, for example 10
                // becomes "0a" and -1 becomes "ff", giving 64 characters.
                for (byte bite : digestBytes) {
                    sb.append(String.format("%02x", bite));
                }
                String digestHexString = sb.toString();
                if (!digestHexString.equals(expectedSha256)) {
                    Checks.failRequirement("Failed requirement.");
                    return;
                }
                // The flags from number include signing data, so signers can read certificates
                // from both the archive and the installed package.
                PackageInfo packageInfo1 = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), flag);
                if (packageInfo1 != null) {
                    PackageInfo packageInfo3 = pm.getPackageInfo(activity.getPackageName(), flag);
                    packageInfo3.getClass();
                    Collection currentSigner = signers(packageInfo3);
                    // Rejects the APK if the package name differs, the version name or code
                    // differs from the announced one, the installed app reports no signers, or the
                    // signer sets differ.
                    if (!Equality.areEqual(packageInfo1.packageName, activity.getPackageName()) || !Equality.areEqual(packageInfo1.versionName, version) || versionCode(packageInfo1) != build || currentSigner.isEmpty() || !signers(packageInfo1).equals(currentSigner)) {
                        Checks.failRequirement("Failed requirement.");
                        return;
                    }

                    // Installation runs on the UI thread; UpdateInstaller receives the callback,
                    // build, notes and file.
                    Runnable installer = new UpdateInstaller(this, callback, build, notes, apkFile);
                    activity.runOnUiThread(installer);
                    return;
                }
                Checks.failRequirement("Required value was null.");
                return;
            } else {
                Checks.failRequirement("Failed requirement.");
                return;
            }
        }
    }
}
