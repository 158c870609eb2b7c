/*
 * Sends one call on each channel of a freshly set-up MainActivity, showing that every channel is
 * registered at setup and answers with its defaults: a system theme, empty release notes, no
 * stored key, and notImplemented for an unknown method.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Answers.call;

import com.samperp.samp_erp_mobile.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachChannelAnswers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("system", call(activity, "phone_settings", "getTheme", null).one());
        assertEquals("", call(activity, "app_update", "newReleaseNotes", null).one());
        assertEquals(false, call(activity, "usb_enrolment", "has", null).one());
        assertEquals("notImplemented", call(activity, "usb_enrolment", "nosuch", null).one());
    }
}
