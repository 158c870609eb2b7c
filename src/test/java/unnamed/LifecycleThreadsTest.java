/*
 * Tests the process lifecycle tracker and per-activity lifecycle registries, the handler and
 * thread helpers, handler-backed scheduled futures, the insets builder and the binder stub. Looper
 * time is advanced by hand with idle(), so delayed posts run only when a test asks. The binder
 * tests send hand-built parcels to check descriptor handling and which transactions reach
 * onTransactCore.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static android.os.Process.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.LifecycleStateRegistry.State.*;

import android.app.Activity;
import android.os.*;
import com.samperp.samp_erp_mobile.MainActivity;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleThreadsTest {
    /**
     * A minimal activity that owns a registry, used to check that the registry follows the
     * activity's own callbacks.
     */
    public static class A extends Activity implements HasLifecycle {
        LifecycleStateRegistry r = new LifecycleStateRegistry(this);
        public LifecycleStateRegistry getLifecycle() { return r; }
    }

    /**
     * Records the code of the last transaction that reached onTransactCore, so tests can tell
     * which calls were passed through.
     */
    static class S extends BinderStub {
        int got;
        S(int v) { super("d", v); }
        public boolean onTransactCore(int c, Parcel d, Parcel r) { got = c; return true; }
    }

    /**
     * Runs the main looper one second ahead, enough for the 700 ms delayed post below.
     */
    static void idle() { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); }

    @Test public void dispatcherReports() {
        ActivityLifecycleTracker t = ActivityLifecycleTracker.INSTANCE;
        assertNotNull(t.handler);
        assertEquals(CREATED, t.lifecycleRegistry.state);
        // INSTANCE is shared by every test in the process, so its resume count and pause flag are
        // reset before counting this activity's resume.
        t.resumedCount = 0; t.pauseSent = true;
        Activity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting up the activity adds a ReportFragment under this tag.
        assertTrue(m.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") instanceof ReportFragment);
        assertEquals(RESUMED, t.lifecycleRegistry.state);
        assertEquals(1, t.resumedCount);
        ActivityController<A> c = Robolectric.buildActivity(A.class).setup();
        LifecycleStateRegistry r = c.get().r;
        assertEquals(RESUMED, r.state);
        c.pause(); assertEquals(STARTED, r.state);
        c.stop(); assertEquals(CREATED, r.state);
        c.destroy(); assertEquals(DESTROYED, r.state);
    }

    @Test public void firstResume() {
        ActivityLifecycleTracker t = new ActivityLifecycleTracker();
        // A tracker that never ran its init runnable moves straight to RESUMED on its first
        // resume.
        t.activityResumed();
        assertEquals(RESUMED, t.lifecycleRegistry.state);
        ActivityLifecycleTracker u = new ActivityLifecycleTracker();
        u.initRunnable.run();
        u.pauseSent = false;
        u.handler.postDelayed(u.delayedRunnable, 700);
        // A resume that arrives while the delayed runnable is pending leaves pauseSent false, and
        // after a second of looper time the state stays CREATED.
        u.activityResumed();
        idle();
        assertFalse(u.pauseSent);
        assertEquals(CREATED, u.lifecycleRegistry.state);
        u.handler.post(u.delayedRunnable);
        idle();
        // After the delayed runnable has run, a resume only brings the state to STARTED.
        u.activityResumed();
        assertEquals(STARTED, u.lifecycleRegistry.state);
    }

    @Test public void handlerFactory() throws Exception {
        Handler h = HandlerFactory.createHandler(getMainLooper());
        Message m = Message.obtain(h);
        h.sendMessage(m);
        // Handlers from the factory mark their messages asynchronous.
        assertTrue(m.isAsynchronous());
        ExecutorService e = new HandlerFactory().diskExecutor;
        // The task reports its thread priority only on a PriorityThread, so the expected 10 also
        // shows the disk executor uses that thread type.
        assertEquals(10, (int) e.submit(() -> Thread.currentThread() instanceof PriorityThread
                ? getThreadPriority(myTid()) : 0).get());
        e.shutdown();
    }

    @Test public void idleThread() throws Exception {
        PriorityThread p = new PriorityThread(new ThreadGroup("g"), "n");
        p.start();
        while (p.getState() != Thread.State.WAITING) Thread.sleep(5);
        assertEquals(19, getThreadPriority((int) p.getId()));
        p.interrupt();
        p.join(5000);
        assertFalse(p.isAlive());
    }

    @Test public void scheduledFuture() throws Exception {
        Handler h = new Handler(getMainLooper());
        long now = System.currentTimeMillis();
        HandlerScheduledFuture a = new HandlerScheduledFuture(h, now + 500, () -> 42),
                b = new HandlerScheduledFuture(h, now + 900, () -> { throw new IOException(); }),
                c = new HandlerScheduledFuture(h, now + 500, () -> 1);
        // Futures order by due time, so the 500 ms one sorts before the 900 ms one.
        assertTrue(a.compareTo(b) < 0 && b.compareTo(a) > 0);
        // Cancelling removes the runnable from the handler and leaves other posts queued.
        assertTrue(c.cancel(true) && c.isCancelled() && !h.hasCallbacks(c) && h.hasCallbacks(a));
        assertFalse(a.isDone());
        idle();
        assertTrue(a.isDone() && b.isDone());
        assertEquals(42, a.get());
        // An exception thrown by the callable is kept and rethrown from get wrapped in
        // ExecutionException.
        assertTrue(assertThrows(ExecutionException.class, b::get).getCause() instanceof IOException);
    }

    @Test public void insetsBuilder() {
        WindowInsetsBuilder b = new WindowInsetsBuilder();
        b.setSystemWindowInsets(new Insets(1, 2, 3, 4));
        b.setStableInsets(new Insets(5, 6, 7, 8));
        WindowInsetsCompat c = b.build();
        assertEquals(android.graphics.Insets.of(1, 2, 3, 4), c.impl.insets.getSystemWindowInsets());
        assertEquals(android.graphics.Insets.of(5, 6, 7, 8), c.impl.insets.getStableInsets());
        // Insets set on the builder reach the platform object, and the built value has no root
        // view.
        assertNull(c.impl.rootView);
    }

    /**
     * Writes the interface token only when a descriptor is given, then sends the empty parcel with
     * flags 0.
     */
    static boolean call(Binder b, String d, int code, Parcel r) throws RemoteException {
        Parcel p = Parcel.obtain();
        if (d != null) p.writeInterfaceToken(d);
        return b.transact(code, p, r, 0);
    }

    @Test public void binderStub() throws Exception {
        S s = new S(0), x = new S(1);
        Parcel r = Parcel.obtain();
        // A matching descriptor reaches onTransactCore, which records code 5.
        assertTrue(call(s, "d", 5, r));
        // The stub made with 1 answers false for code 6 without calling onTransactCore, so got
        // stays 0.
        assertFalse(call(x, "d", 6, r));
        assertEquals(0, x.got);
        // A wrong descriptor puts a SecurityException into the reply and skips onTransactCore, so
        // s.got is still 5.
        call(s, "e", 7, r);
        assertThrows(SecurityException.class, r::readException);
        assertEquals(5, s.got);
        // INTERFACE_TRANSACTION is answered true even without a token.
        assertTrue(call(x, null, IBinder.INTERFACE_TRANSACTION, r));
    }
}
