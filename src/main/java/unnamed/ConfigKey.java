/*
 * equals is not overridden, so two keys with the same name still differ.
 */
package unnamed;

/** The key of one option. Keys compare by identity, so each key is one shared constant. */
public final class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
