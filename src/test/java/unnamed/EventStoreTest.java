/*
 * Checks how one event processing run, built from EventProcessor and EventRetryPolicy, changes the
 * events table, the context's next send time and the rescheduled alarm for OK, transient and fatal
 * results. ev() inserts rows straight into SQLite, rows() and time() read them back, and attempt()
 * reads the "attempt" extra from the next scheduled alarm. The store is closed after each test.
 */
package unnamed;

import static android.database.DatabaseUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.EventResult.*;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    Context a = RuntimeEnvironment.getApplication();
    EventStore s = new EventStore(a);
    SQLiteDatabase db = s.getDatabase();
    EventContext c = new EventContext("c");
    Clock k = new Clock();
    EventProcessor p = new EventProcessor(s, new EventScheduler(a), k);
    ShadowAlarmManager am = shadowOf(a.getSystemService(AlarmManager.class));

    /**
     * The context is saved first so getContextId finds a row; in the fresh table the events get
     * ids 1, 2, 3 in insertion order.
     */
    void ev(int n) {
        s.save(new EventRecord(0, c));
        ContentValues v = new ContentValues();
        v.put("context_id", EventStore.getContextId(db, c));
        v.put("num_attempts", n);
        db.insert("events", null, v);
    }

    void run(EventResult r, int n, Long... ids) {
        // n is the attempt number of this run, which the rescheduled alarm's attempt is derived
        // from.
        new UpdateManager(p, new EventRetryPolicy(r, 500), List.of(ids), c, n).run();
    }

    String rows() {
        return stringForQuery(db, "SELECT group_concat(_id||':'||num_attempts) FROM events", null);
    }

    long time() {
        return longForQuery(db, "SELECT next_send_time FROM contexts", null);
    }

    int attempt() {
        return shadowOf(am.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("attempt", 0);
    }

    @After
    public void close() {
        s.close();
    }

    @Test
    public void transientError() {
        ev(14);
        ev(15);
        ev(0);
        run(TRANSIENT_ERROR, 3, 1L, 2L);
        // Event 1 had 14 attempts and is kept with 15; event 2 already had 15 and is dropped;
        // event 3 was not in the run and is untouched.
        assertEquals("1:15,3:0", rows());
        // A transient error at attempt 3 reschedules the alarm with attempt 4.
        assertEquals(4, attempt());
        p.scheduler.schedule(c, 9, false);
        // A later schedule call while an alarm is pending leaves that alarm, and its attempt 4, in
        // place.
        assertEquals(4, attempt());
    }

    @Test
    public void ok() {
        ev(0);
        run(OK, 1, 1L);
        // With no events left after success, no alarm is scheduled.
        assertNull(am.peekNextScheduledAlarm());
        ev(0);
        ev(0);
        p.scheduler.schedule(c, 5, false);
        long t = am.peekNextScheduledAlarm().triggerAtTime, t0 = k.getTime();
        run(OK, 1, 1L);
        assertEquals("2:0", rows());
        // Success removes event 1 and moves the next send time about 500 ms past the run.
        assertTrue(time() >= t0 + 500 && time() <= k.getTime() + 500);
        assertEquals(1, attempt());
        // The new alarm restarts at attempt 1 and fires earlier than the one set just before.
        assertTrue(am.peekNextScheduledAlarm().triggerAtTime < t);
    }

    @Test
    public void failed() {
        ev(0);
        run(FATAL_ERROR, 1, 1L);
        // A fatal error drops the events, leaves no next send time and schedules nothing.
        assertNull(rows());
        assertEquals(0, time());
        assertNull(am.peekNextScheduledAlarm());
    }

    @Test
    public void emptyIds() {
        ev(0);
        // With no event ids, a transient result still reschedules with attempt n + 1, here 3.
        run(TRANSIENT_ERROR, 2);
        assertEquals(3, attempt());
        run(OK, 1);
        // A successful run with no ids deletes nothing but still resets the alarm's attempt to 1.
        assertEquals("1:0", rows());
        assertEquals(1, attempt());
    }
}
