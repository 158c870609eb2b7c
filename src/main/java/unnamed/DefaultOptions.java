/*
 * Starts OptionTags with an empty mutable ArrayMap; create is the only way to build one.
 */
package unnamed;

import android.util.ArrayMap;

/** Tags that a builder still changes; snapshots copy them. */
public final class DefaultOptions extends OptionTags {
    private DefaultOptions() {
        super(new ArrayMap());
    }

    public static DefaultOptions create() {
        return new DefaultOptions();
    }
}
