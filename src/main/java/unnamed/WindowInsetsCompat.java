/*
 * Pairs platform insets with their root view. wrap is the only way to make one, and it sets the
 * view after the insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Platform window insets together with the root view they belong to.
 */
public final class WindowInsetsCompat {
    public final Impl impl;

    /**
     * Private, so every instance comes from wrap with its view set.
     */
    private WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static WindowInsetsCompat wrap(WindowInsets insets, View view) {
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        // The view is set after construction because Impl takes only the insets.
        compat.impl.setRootView(view);
        return compat;
    }

    /** Holds the platform insets and their root view. */
    public static final class Impl {
        public final WindowInsets insets;
        /**
         * Not final: setRootView can replace it after wrap.
         */
        public View rootView;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }
    }
}
