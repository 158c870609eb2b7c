/*
 * Bundles a session's named tags in an ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

/** Tags, by name, that travel with a session's options. */
public class OptionTags {
    /**
     * This is one shared instance, so a put into its map is seen by every user of EMPTY.
     */
    public static final OptionTags EMPTY = new OptionTags(new ArrayMap());

    public final ArrayMap values;

    public OptionTags(ArrayMap values) {
        this.values = values;
    }
}
