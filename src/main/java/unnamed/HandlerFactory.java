/*
 * Holds a lock object, a volatile mainHandler field and a four-thread disk executor whose threads
 * come from PoolThreadFactory. createHandler builds a handler for a given looper and prefers an
 * asynchronous one.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerFactory extends TaskRunner {
    public final Object lock = new Object();
    public final ExecutorService diskExecutor = Executors.newFixedThreadPool(4, new PoolThreadFactory(1));
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        // From API 28, AsyncHandlers.create is used. Below that, the three-argument constructor is
        // reached by reflection with async set to true, and any reflection failure falls back to
        // an ordinary Handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return AsyncHandlers.create(looper);
        }
        // hidden async constructor on older releases
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException unused) {
            return new Handler(looper);
        }
    }
}
