/*
 * Links a Guava ListenableFuture to a SessionFuture so the SessionFuture takes on its outcome.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** Completes to with from's value, or fails it with from's failure, once from is done. */
    public static void propagate(ListenableFuture from, SessionFuture to) {
        Futures.addCallback(from, new FutureCallback() {
            @Override
            public void onSuccess(Object value) {
                // A value goes through release, a failure through setException.
                to.release(value);
            }

            @Override
            public void onFailure(Throwable throwable) {
                to.setException(throwable);
            }
        }, MoreExecutors.directExecutor());
    }
}
