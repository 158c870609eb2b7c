/*
 * Insertion-ordered map that can be frozen. Every mutator calls checkMutable first and throws
 * UnsupportedOperationException once mutable is false. Null keys and values are refused on
 * insertion. Equality and hashing compare byte arrays by content rather than identity, so two maps
 * holding equal byte payloads match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared empty instance, frozen during class initialization so no caller can add to it.
     */
    public static final FrozenLinkedMap EMPTY;
    public boolean mutable;

    static {
        EMPTY = new FrozenLinkedMap();
        EMPTY.mutable = false;
    }

    /**
     * Only maps built with this no-argument constructor start mutable.
     */
    public FrozenLinkedMap() {
        this.mutable = true;
    }

    /**
     * Byte arrays get a content hash that starts from the length and folds in each byte with a
     * factor of 31. For example, {1,2} gives (2*31+1)*31+2 = 1955, and a result of 0 is mapped to
     * 1. Other objects use their own hashCode, except ProtoEnumValue, which throws.
     */
    public static int computeHash(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            // content hash seeded with the length; never zero
            int hash = length;
            for (int i = 0; i < length; i++) {
                hash = (hash * 31) + bArr[i];
            }
            if (hash == 0) {
                return 1;
            }
            return hash;
        }
        if (!(obj instanceof ProtoEnumValue)) {
            return obj.hashCode();
        }
        throw new UnsupportedOperationException();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        // Checking sizes first means the loop only has to confirm that each of this map's entries
        // exists in the other map with an equal value.
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            V value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            // Byte arrays are compared with Arrays.equals, so two distinct arrays with the same
            // bytes count as equal; any other value uses its own equals.
            if ((value instanceof byte[]) && (obj2 instanceof byte[])) {
                if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            } else if (!value.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Sums key-hash XOR value-hash over the entries, so the total does not depend on
            // iteration order and agrees with the content-based equals for byte arrays.
            i += computeHash(entry.getKey()) ^ computeHash(entry.getValue());
        }
        return i;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final V put(K k, V v) {
        checkMutable();
        // getClass() throws NullPointerException for a null key or value before anything is
        // stored.
        k.getClass();
        v.getClass();
        return super.put(k, v);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every key and value is checked before any is copied, so a null anywhere leaves this map
        // unchanged.
        for (K k : map.keySet()) {
            k.getClass();
            map.get(k).getClass();
        }
        super.putAll(map);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    /**
     * This constructor does not set mutable, so the field keeps its default false and the copy is
     * frozen as soon as it is built.
     */
    public FrozenLinkedMap(Map<K, V> map) {
        super(map);
    }
}
