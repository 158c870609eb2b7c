/*
 * Read-only view of options; each key carries both a value and a priority, read separately.
 */
package unnamed;

import java.util.Set;

/** Read side of a set of options, each stored with its priority. */
public interface ConfigBundle {
    /** The keys of the options held, in the order they were first put. */
    Set listOptions();

    Object getOption(ConfigKey key);

    int getPriority(ConfigKey key);
}
