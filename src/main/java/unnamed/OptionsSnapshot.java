/*
 * Freezes any ConfigBundle by copying the value and priority of each listed key into fresh maps.
 */
package unnamed;

/** An unchanging copy of a bundle's options and priorities. */
public final class OptionsSnapshot extends OptionsBundle {
    /**
     * The constructor is private, so from is the only way to make one.
     */
    private OptionsSnapshot() {
        super(0);
    }

    public static OptionsSnapshot from(ConfigBundle bundle) {
        OptionsSnapshot snapshot = new OptionsSnapshot();
        // Keys are copied in listOptions order into the insertion-ordered maps.
        for (Object key : bundle.listOptions()) {
            snapshot.values.put(key, bundle.getOption((ConfigKey) key));
            snapshot.priorities.put(key, bundle.getPriority((ConfigKey) key));
        }
        return snapshot;
    }
}
