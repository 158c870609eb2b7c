/*
 * Acts as the resolver of a HandlerScheduledFuture: it stores the completer in the future, posts
 * the future itself as the handler's runnable, and removes that post if the future completes while
 * the completer is still pending. The future's mDelayMillis is used as a wall-clock time.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;

/**
 * Resolver of a {@link HandlerScheduledFuture}: keeps the completer in the future and posts the
 * future to run on the handler at its wall-clock time; once the future ends before it ran
 * (cancelled), the post is removed.
 */
public final class EventHandler implements CallbackFutures.Resolver {
    public final HandlerScheduledFuture future;
    public final Handler handler;
    public final Callable callable;
    /** Kind mark and flag kept from the merged classes. */
    public final int kind;
    public final boolean flag;

    public EventHandler(HandlerScheduledFuture future, Handler handler, Callable callable, int kind, boolean flag) {
        this.future = future;
        this.handler = handler;
        this.callable = callable;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void attachCompleter(Completer completer) {
        // Stored before the post, so the future finds its completer even if the handler runs it at
        // once.
        future.mPendingCompleter.set(completer);
        // run() takes the completer first, so a completer still pending here means it never ran.
        completer.delegate.addListener(() -> {
            // getAndSet(null) empties the slot in one step, so only one of this listener and the
            // future's run can claim the completer.
            if (future.mPendingCompleter.getAndSet(null) != null) {
                handler.removeCallbacks(future);
            }
        }, MoreExecutors.directExecutor());
        // postAtTime counts uptime, so the wall-clock time is turned into an uptime.
        handler.postAtTime(future, SystemClock.uptimeMillis() + future.mDelayMillis - System.currentTimeMillis());
    }
}
