/*
 * Adds writes and a read with a default to the option base, storing each key's value and priority
 * in the two parallel maps.
 */
package unnamed;

/** Options that can still be put; a later put of a key replaces its value and priority. */
public class MutableOptions extends OptionsBundle {
    MutableOptions(int initialCapacity) {
        super(initialCapacity);
    }

    public static MutableOptions create() {
        // Starts with capacity 0, and the maps grow as options are put.
        return new MutableOptions(0);
    }

    public Object getOption(ConfigKey key, Object defaultValue) {
        // Uses containsKey rather than a null check, so a key stored with a null value returns
        // null, not defaultValue.
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    public void insertOption(ConfigKey key, int priority, Object value) {
        values.put(key, value);
        // Both maps take the key on every put, which keeps their key sets equal.
        priorities.put(key, priority);
    }
}
