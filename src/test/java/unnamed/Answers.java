/*
 * Test helper that drives a method channel of the main activity and collects every answer it
 * gives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samperp.samp_erp_mobile.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Records a handler's answers; errors as "error <code>". */
final class Answers implements BridgeCallback {
    final List<Object> got = new ArrayList<>();

    /**
     * Dispatches the call on the named channel, then runs the main looper until it is idle, so
     * answers posted there are recorded before this returns.
     */
    static Answers call(MainActivity activity, String channel, String method, Object arguments) {
        Answers answers = new Answers();
        activity.channels.get(channel).onMethodCall(new BridgeCall(method, arguments), answers);
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    /** The one answer given. */
    Object one() {
        // Fails when no answer or several answers came, and shows them all in the message.
        assertEquals(got.toString(), 1, got.size());
        return got.get(0);
    }

    @Override
    public void success(Object value) {
        got.add(value);
    }

    @Override
    public void error(String code, String message, Object details) {
        // Only the code is kept, so tests compare strings such as "error app_update".
        got.add("error " + code);
    }

    @Override
    public void notImplemented() {
        got.add("notImplemented");
    }
}
