/*
 * Keeps an SQLite database with a contexts table holding each context name's next send time and an
 * events table linked to contexts by id. save upserts a context's time inside a transaction;
 * getContextId and toIdList help queries by row id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Joiner;

/** Stored events and, for each context, its next allowed send time. */
public final class EventStore extends SQLiteOpenHelper {

    public EventStore(Context context) {
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE name means a second insert for the same name fails, which is why save tries
        // an update first.
        db.execSQL("CREATE TABLE contexts (_id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE,"
                + " next_send_time INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " num_attempts INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The ids as an SQL list, e.g. "(1,2,3)". */
    public static String toIdList(Iterable ids) {
        // An empty iterable gives "()"; Joiner throws on a null element.
        return "(" + Joiner.on(',').join(ids) + ")";
    }

    /** The context's row id, or null when it has no row. */
    public static Long getContextId(SQLiteDatabase db, EventContext context) {
        // The name is bound as a query argument, not spliced into the SQL text.
        Cursor cursor = db.rawQuery("SELECT _id FROM contexts WHERE name = ?", new String[]{context.name});
        try {
            // Only the first row is read; UNIQUE name allows at most one.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Stores the record's time as its context's next send time, adding the context's row if needed. */
    public void save(EventRecord record) {
        SQLiteDatabase db = getDatabase();
        ContentValues values = new ContentValues();
        values.put("next_send_time", record.time);
        db.beginTransaction();
        try {
            // update returns the rows changed; 0 means no row for the name, so one is inserted
            // with both name and time.
            if (db.update("contexts", values, "name = ?", new String[]{record.context.name}) == 0) {
                values.put("name", record.context.name);
                db.insertOrThrow("contexts", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls back, so a failed
            // insert leaves nothing behind.
            db.endTransaction();
        }
    }
}
