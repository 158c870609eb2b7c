/*
 * Stores options in two maps with the same keys, one for values and one for priorities, and reads
 * them through the ConfigBundle interface. Subclasses add the writes.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Options with their priorities, in insertion order; the base of the option classes. */
public class OptionsBundle implements ConfigBundle {
    protected final Map values;
    protected final Map priorities;

    OptionsBundle(int initialCapacity) {
        this.values = new LinkedHashMap(initialCapacity);
        this.priorities = new LinkedHashMap(initialCapacity);
    }

    @Override
    public Set listOptions() {
        // This is a read-only view, not a copy, so keys put later show up in it.
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object getOption(ConfigKey key) {
        return values.get(key);
    }

    @Override
    public int getPriority(ConfigKey key) {
        // The key must have a priority; for a missing one, unboxing null throws
        // NullPointerException.
        return (Integer) priorities.get(key);
    }
}
