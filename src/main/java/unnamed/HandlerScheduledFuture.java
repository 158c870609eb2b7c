/*
 * Adapts a Callable into a one-shot RunnableScheduledFuture whose result lives in a
 * ResolvableFuture created through CallbackFutures. cancel, isCancelled, isDone and both get
 * methods forward to that future. run does nothing unless mPendingCompleter holds a completer. It
 * swaps in null and completes the future with the callable's value or exception, so each stored
 * completer is used at most once.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerScheduledFuture implements RunnableScheduledFuture {

    /**
     * Read as an absolute wall-clock time: getDelay subtracts System.currentTimeMillis(), so a
     * value 5000 ms ahead reports 5 seconds, and a past value reports a negative delay.
     */
    public final long mDelayMillis;
    public final Callable mCallable;
    public final ResolvableFuture mResolvableFuture;
    public final AtomicReference<Completer> mPendingCompleter = new AtomicReference<Completer>(null);

    public HandlerScheduledFuture(Handler handler, long delayMillis, Callable callable) {
        this.mDelayMillis = delayMillis;
        this.mCallable = callable;
        this.mResolvableFuture = CallbackFutures.create(new EventHandler(this, handler, callable, 17, false));
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mResolvableFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return mResolvableFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return mResolvableFuture.delegate.isDone();
    }

    @Override
    public final Object get() throws ExecutionException, InterruptedException {
        return mResolvableFuture.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        return mResolvableFuture.delegate.get(timeout, unit);
    }

    @Override
    public final void run() {
        // getAndSet(null) claims the completer atomically, so repeated or concurrent run calls
        // cannot complete it twice.
        Completer completer = mPendingCompleter.getAndSet(null);
        if (completer != null) {
            try {
                Object result = mCallable.call();
                completer.set(result);
            } catch (Exception e) {
                // Checked and unchecked exceptions from the callable become the future's failure;
                // Errors are not caught.
                completer.setException(e);
            }
        }
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return unit.convert(mDelayMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final int compareTo(Object o) {
        // Orders by remaining milliseconds, sooner first; o must be a Delayed or the cast throws
        // ClassCastException.
        return Long.compare(getDelay(TimeUnit.MILLISECONDS),
                ((Delayed) o).getDelay(TimeUnit.MILLISECONDS));
    }
}
