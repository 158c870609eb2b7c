/*
 * Tests how Camera2CameraControlImpl hands out option sessions and how a finished capture request
 * releases them, and checks that UpdateManager snapshots are cut off from later changes. The
 * helpers build a tag map from a session future's hash and push it through a real capture sequence
 * to releaseSession.
 */
package unnamed;

import static com.google.common.util.concurrent.Futures.getDone;
import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;

public class CameraOptionsTest {
    ConfigKey k = new ConfigKey("k");
    Camera2CameraControlImpl c = new Camera2CameraControlImpl();
    List<Object> seen = new ArrayList<>();
    /**
     * Records option k and the tag map on every apply, so the list shows which session each update
     * pushed.
     */
    OptionsTarget t = (o, m) -> { seen.add(o.getOption(k)); seen.add(m); };

    Map tag(SessionFuture f) {
        // The tag is the future's hashCode, which matches the map the control passes to the
        // target.
        return Map.of("Camera2CameraControl.tag", f.hashCode());
    }

    void release(Map params) {
        // Builds a one-request sequence from params and releases its first built request.
        CaptureSequence s = new CaptureSession(new StandInCameraSession()).buildCaptureSequence(false,
                List.of(new CaptureRequestSpec(params, List.of())), null, Map.of(), Map.of(), null, List.of());
        c.releaseSession((CaptureRequest) s.requests.get(0), 0, null);
    }

    void release(SessionFuture f) {
        release(Map.of(CaptureKeys.OPTIONS, new OptionSet(tag(f))));
    }

    static void failed(SessionFuture f) {
        // getDone wraps the failure in ExecutionException, so its cause is checked.
        assertTrue(assertThrows(ExecutionException.class, () -> getDone(f)).getCause() instanceof CameraInfoInternal);
    }

    @Test
    public void snapshotKeepsItsState() {
        UpdateManager b = new UpdateManager();
        ComponentSpec cb = new NoOpCallback();
        MutableOptions m = MutableOptions.create();
        m.insertOption(k, 2, "v");
        b.applyConfig(m);
        // The same callback is added twice but kept once, as the assertion on callbacks shows.
        b.addSpecs(List.of(cb, cb));
        OptionTags tags = (OptionTags) b.holder;
        tags.values.put("t", 1);
        SessionSnapshot s = b.snapshot();
        m.insertOption(k, 3, "w");
        b.applyConfig(m);
        b.addSpec(new NoOpCallback());
        // All these changes come after the snapshot and must not reach it.
        tags.values.put("t", 2);
        ((Set) b.target).add("surface");
        assertEquals(List.of(cb), s.callbacks);
        // The value v, priority 2, tag 1 and template -1 were all fixed when the snapshot was
        // taken.
        assertEquals(List.of("v", 2, 1, -1), List.of(s.options.getOption(k), s.options.getPriority(k), s.tags.values.get("t"), s.templateType));
        assertTrue(s.surfaces.isEmpty());
        assertEquals("w", b.snapshot().options.getOption(k));
    }

    @Test
    public void updateReplacesOrLinksSessions() throws Exception {
        c.mOptionsStore.insertOption(k, 0, "v");
        SessionFuture a = c.updateOptions(t, true), b = c.updateOptions(t, true);
        // A second replacing update fails the first, with a CameraInfoInternal cause.
        failed(a);
        SessionFuture d = c.updateOptions(t, false);
        SessionFuture p = c.updateOptions(null, false);
        // p, made by a non-replacing update, is failed by the replacing update that follows; null
        // targets add nothing to seen.
        c.updateOptions(null, true);
        failed(p);
        assertEquals(List.of("v", tag(a), "v", tag(b), "v", tag(d)), seen);
        assertSame(d, c.mActiveSession);
        d.release("x");
        // b completes with d's value, so the non-replacing d was linked to b instead of failing
        // it.
        assertEquals("x", getDone(b));
    }

    @Test
    public void releaseNeedsTheActiveTag() {
        SessionFuture a = c.updateOptions(t, true), d = c.updateOptions(t, false);
        SessionFuture p = c.updateOptions(null, false);
        release(a);
        // Neither a's tag, which is no longer active, nor a request without tags releases
        // anything.
        release(Map.of());
        assertFalse(a.isDone() || d.isDone() || p.isDone());
        release(d);
        // Releasing with d's tag completes d, the earlier a it is linked to and the pending p, and
        // clears both slots.
        assertTrue(a.isDone() && d.isDone() && p.isDone());
        assertNull(c.mActiveSession);
        assertNull(c.mPendingSession);
    }
}
