/*
 * Exercises UpdateManager as a capture request processor over a CaptureSession backed by
 * StandInCameraSession. Each listener made by l() appends its name plus a letter (c for created, s
 * for submitted, a for aborted) to a shared log, so callback order can be checked as one list. The
 * tests check that order, abort reporting, refusal after close or on empty input, and how option
 * maps are merged. Every test gets a fresh processor, session and log.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureProcessorTest {
    List<String> log = new ArrayList<>();
    List<CaptureRequest> made = new ArrayList<>();
    StandInCameraSession cam = new StandInCameraSession();
    CaptureSession cs = new CaptureSession(cam);
    UpdateManager p = new UpdateManager(cs);
    /**
     * Read through a raw List cast so tests can inspect and count the queued sequences without
     * knowing their element type.
     */
    List items = (List) p.items;

    /**
     * The listener named "i" is passed as the processor-wide listener, while spec() gives each
     * request its own named listener; created requests are also kept in made for later inspection.
     */
    RequestListener l(String n) {
        return new RequestListener() {
            public void onSequenceCreated(CaptureRequest r) { log.add(n + "c"); made.add(r); }
            public void onSequenceSubmitted(CaptureRequest r) { log.add(n + "s"); }
            public void onSequenceAborted(CaptureRequestSpec r) { log.add(n + "a"); }
        };
    }

    CaptureRequestSpec spec(String n) {
        return new CaptureRequestSpec(Map.of(), List.of(l(n)));
    }

    /**
     * The three shared option maps are left empty here, so only the per-spec options would apply.
     */
    boolean submit(boolean rep, CaptureRequestSpec... s) {
        return p.submit(rep, List.of(s), Map.of(), Map.of(), Map.of(), List.of(l("i")));
    }

    @Test
    public void submitsTwoRequests() {
        assertTrue(submit(false, spec("a"), spec("b")));
        // All created callbacks fire before any submitted ones; within each phase the shared "i"
        // listener fires once per request before the per-request listeners, so two specs give ic,
        // ic, ac, bc and then is, is, as, bs.
        assertEquals(List.of("ic", "ic", "ac", "bc", "is", "is", "as", "bs"), log);
        assertEquals(0, ((CaptureSequence) items.get(0)).sequenceNumber);
        cam.finishCaptures();
        assertTrue(items.isEmpty());
    }

    @Test
    public void abortReportsInFlightOnce() {
        // A repeating and a single request are both submitted; the log shows only the single one
        // reported as aborted, and only once even though abortCaptures runs twice.
        submit(true, spec("r"));
        submit(false, spec("a"));
        log.clear();
        p.abortCaptures();
        p.abortCaptures();
        assertEquals(List.of("ia", "aa"), log);
    }

    @Test
    public void refusesWhenClosedOrEmpty() {
        // An empty spec list is refused without firing any callback.
        assertFalse(submit(false));
        // Each new instance takes the next number in its name, so a second processor reads one
        // higher than p.
        assertEquals("GraphRequestProcessor-" + (p.number + 1), new UpdateManager(cs).toString());
        // Closing returns the same singleton result, and closing again is allowed.
        assertSame(CloseResult.INSTANCE, p.close());
        assertSame(CloseResult.INSTANCE, p.close());
        assertNull(cam.capture(List.of(), null));
        // After close a submission is refused and no listener is called, so the log stays empty.
        assertFalse(submit(false, spec("a")));
        assertTrue(log.isEmpty());
    }

    @Test
    public void sessionWithoutNumberAborts() {
        // With the camera closed the session yields no sequence number, so the request is created
        // and then aborted (ic, ac, ia, aa) and nothing is left queued.
        cam.close();
        assertFalse(submit(false, spec("a")));
        assertEquals(List.of("ic", "ac", "ia", "aa"), log);
        assertTrue(items.isEmpty());
    }

    @Test
    public void specOverridesLaterMaps() {
        Map<String, Integer> own = Map.of("d", 4);
        // Later maps override earlier ones and the spec's own options win: a comes only from the
        // first map (1), b from the second (2), c from the third (3), d from the spec (4), and the
        // absent key e falls back to the default 0.
        p.submit(false, List.of(new CaptureRequestSpec(own, List.of())), Map.of("a", 1, "b", 1, "c", 1, "d", 1),
                Map.of("b", 2, "c", 2, "d", 2), Map.of("c", 3, "d", 3), List.of(l("i")));
        CaptureRequest r = made.get(0);
        assertEquals(List.of(1, 2, 3, 4, 0), List.of("a", "b", "c", "d", "e").stream().map(k -> r.getOption(k, 0)).toList());
    }
}
