/*
 * Checks how use case types are resolved, and the value behaviour of CameraInputInfo and
 * CameraError: equality, hashing, text form and null handling. Runs under Robolectric because Size
 * and Rect are Android classes.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.UseCaseType.*;
import static unnamed.UseCaseTypes.resolveType;

import android.graphics.Rect;
import android.util.Size;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraValueTypesTest {
    /**
     * Named VideoCapture but extends StreamSharing, so resolving it as VIDEO_CAPTURE shows that
     * the name check wins over the class hierarchy.
     */
    static class VideoCapture extends StreamSharing {}

    static CameraInputInfo info(int w, Rect r, CameraInternal c, int deg, boolean m) {
        // The height is always 2, so a width of 4 prints as 4x2.
        return new CameraInputInfo(new Size(w, 2), r, c, deg, m);
    }

    @Test
    public void resolvesTypes() {
        assertEquals(PREVIEW, resolveType(new Preview()));
        assertEquals(IMAGE_CAPTURE, resolveType(new ImageCapture()));
        assertEquals(IMAGE_ANALYSIS, resolveType(new ImageAnalysis()));
        assertEquals(VIDEO_CAPTURE, resolveType(new VideoCapture()));
        assertEquals(STREAM_SHARING, resolveType(new StreamSharing()));
        assertEquals(UNDEFINED, resolveType(new UseCase() {}));
    }

    @Test
    public void inputInfo() {
        Rect r = new Rect(0, 0, 4, 2);
        // b gets a copy of r, so equality compares the rect's values, not its identity.
        CameraInputInfo a = info(4, r, null, 90, true), b = info(4, new Rect(r), null, 90, true);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Each entry changes one field of a (width, crop rect, camera, rotation or mirroring), and
        // inequality is checked in both directions.
        for (CameraInputInfo o : new CameraInputInfo[] {info(5, r, null, 90, true),
                info(4, new Rect(), null, 90, true), info(4, r, new CameraInternal() {}, 90, true),
                info(4, r, null, 0, true), info(4, r, null, 90, false)}) {
            assertNotEquals(a, o);
            assertNotEquals(o, a);
        }
        assertEquals("CameraInputInfo{inputSize=4x2, inputCropRect=Rect(0, 0 - 4, 2),"
                + " cameraInternal=null, rotationDegrees=90, mirroring=true}", a.toString());
        // A null input size is refused at construction.
        assertThrows(NullPointerException.class, () -> new CameraInputInfo(null, r, null, 0, false));
    }

    @Test
    public void cameraError() {
        // n holds no error info.
        CameraError e = new CameraError(new CameraErrorInfo(3)), n = new CameraError(null);
        CameraError same = new CameraError(new CameraErrorInfo(3));
        assertEquals(e, same);
        assertEquals(e.hashCode(), same.hashCode());
        assertNotEquals(e, new CameraError(new CameraErrorInfo(4)));
        assertNotEquals(e, n);
        // An error with info and one without differ in either order, while two without info are
        // equal and hash to 0.
        assertNotEquals(n, e);
        assertEquals(n, new CameraError(null));
        assertEquals(0, n.hashCode());
    }
}
