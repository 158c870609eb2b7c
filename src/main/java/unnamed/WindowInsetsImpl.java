/*
 * Abstract builder: callers set the system and stable insets, then build the wrapped result.
 */
package unnamed;

/**
 * Base of the window-insets builders.
 */
public abstract class WindowInsetsImpl {

    public abstract WindowInsetsCompat build();

    public abstract void setSystemWindowInsets(Insets systemWindowInsets);

    public abstract void setStableInsets(Insets stableInsets);

    /** Pushes inset members kept apart from the builder into it; this base keeps none. */
    protected void applyInsetMembers() {
    }
}
