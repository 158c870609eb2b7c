/*
 * Holds a request's tag map in a final field, and KEY shares one empty map among all untagged
 * requests.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The tag map a capture request carries under CaptureKeys.OPTIONS. */
public final class OptionSet {
    /** What a request without tags reads as. */
    public static final OptionSet KEY = new OptionSet(Collections.emptyMap());

    public final Map options;

    public OptionSet(Map options) {
        // The map is kept, not copied, so later changes to it show here.
        this.options = options;
    }
}
