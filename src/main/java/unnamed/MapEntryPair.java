/*
 * A key and a value held in final fields, the input to MapFactory.mapOf.
 */
package unnamed;

public final class MapEntryPair {
    public final Object key;
    public final Object value;

    public MapEntryPair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
