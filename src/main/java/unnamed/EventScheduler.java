/*
 * Keeps one broadcast alarm per context by putting the context name in the intent's data URI, so
 * each context gets its own PendingIntent. schedule either leaves an existing alarm alone or sets
 * one whose delay grows linearly with the attempt number.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

/** Schedules the next send attempt of a context with AlarmManager. */
public final class EventScheduler {
    public static final String ACTION = "unnamed.SEND_EVENTS";
    public static final String EXTRA_ATTEMPT = "attempt";
    /** The wait before attempt 1; attempt n waits n times as long. */
    public static final long BASE_DELAY_MILLIS = 30000;

    public final Context context;

    public EventScheduler(Context context) {
        this.context = context;
    }

    /**
     * Without force, an alarm already pending for eventContext stays as it is. Otherwise the
     * context's alarm is set, or replaced, for attempt.
     */
    public void schedule(EventContext eventContext, int attempt, boolean force) {
        // Extras don't count when PendingIntents are matched, so the data URI is what tells
        // contexts apart.
        Intent intent = new Intent(ACTION)
                .setPackage(context.getPackageName())
                .setData(Uri.fromParts("event-context", eventContext.name, null));
        // FLAG_NO_CREATE only looks up, returning null when no matching PendingIntent exists yet.
        if (!force && PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        intent.putExtra(EXTRA_ATTEMPT, attempt);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent, so the new attempt
        // number is the one delivered.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME doesn't wake the device; e.g. attempt 3 fires 90000 ms from now, and
        // attempt 0 fires at once.
        context.getSystemService(AlarmManager.class).set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + BASE_DELAY_MILLIS * attempt, operation);
    }
}
