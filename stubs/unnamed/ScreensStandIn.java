/*
 * Stand-in for the app's screens, which are not in this project. It starts MainActivity under
 * Robolectric, reads calls from a text file (one per line: channel method json-arguments, the
 * arguments optional), hands each to the handler registered for its channel and prints the answer,
 * then any activity that the call started.
 * Run: mvn -q -B test-compile exec:exec -Dcalls=FILE
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samperp.samp_erp_mobile.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

public final class ScreensStandIn {
    public static void main(String[] args) {
        // Robolectric loads Session in a class loader of its own; a system property reaches it.
        System.setProperty("screens.calls", args[0]);
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Session {
        @Test
        public void run() throws Exception {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("screens.calls")))) {
                String[] parts = line.trim().split("\\s+", 3);
                if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                BridgeCallHandler handler = activity.channels.get(parts[0]);
                if (handler == null) {
                    System.out.println("unknown channel " + parts[0]);
                    continue;
                }
                Object arguments = parts.length > 2 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
                handler.onMethodCall(new BridgeCall(parts.length > 1 ? parts[1] : "", arguments), new Printer());
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    System.out.println("started " + started.getAction() + " " + started.getData());
                }
            }
        }
    }

    /** JSON values as the screens send them: maps, lists, strings, numbers, booleans and null. */
    static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map map = new LinkedHashMap();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List list = new ArrayList();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    static final class Printer implements BridgeCallback {
        @Override
        public void success(Object value) {
            System.out.println(value == null ? "success" : "success " + value);
        }

        @Override
        public void error(String code, String message, Object details) {
            System.out.println("error " + code + " " + message);
        }

        @Override
        public void notImplemented() {
            System.out.println("notImplemented");
        }
    }
}
