/*
 * Pairs a name with flags; two symbols with equal names are still different objects.
 */
package unnamed;

/** A named marker object, told apart by identity. */
public final class Symbol {
    public final String name;
    public final int flags;

    public Symbol(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }
}
