/*
 * Immutable pixel insets; toPlatform converts them with android.graphics.Insets.of, which needs
 * API 29.
 */
package unnamed;

/**
 * Left, top, right and bottom insets in pixels.
 */
public final class Insets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public android.graphics.Insets toPlatform() {
        return android.graphics.Insets.of(left, top, right, bottom);
    }
}
