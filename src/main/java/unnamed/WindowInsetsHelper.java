/*
 * Offers the platform's window-insets builder calls as static methods that take the builder as an
 * argument.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Calls on the platform's window-insets builder (API 29 and later).
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static WindowInsets.Builder createBuilder() {
        // Returns an empty builder, which the setters below fill.
        return new WindowInsets.Builder();
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        // Changes the builder in place and returns nothing.
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setStableInsets(insets);
    }
}
