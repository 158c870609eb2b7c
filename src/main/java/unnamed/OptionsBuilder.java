/*
 * Lets options be gathered while they can still change, then frozen.
 */
package unnamed;

/** Mutable options whose build() gives an unchanging copy. */
public final class OptionsBuilder extends MutableOptions {
    public OptionsBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    public OptionsBundle build() {
        // Copies keys, values and priorities, so later inserts here leave the built bundle
        // unchanged.
        return OptionsSnapshot.from(this);
    }
}
