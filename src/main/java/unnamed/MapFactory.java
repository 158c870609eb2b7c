/*
 * Builds an insertion-ordered map from an array of key-value pairs.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {
    }

    /** A map of the pairs in their order; a later pair with the same key wins. */
    public static Map mapOf(MapEntryPair[] pairs) {
        Map map = new LinkedHashMap();
        for (MapEntryPair pair : pairs) {
            // Pairs (a,1), (b,2), (a,3) give {a=3, b=2}, because a LinkedHashMap keeps a's first
            // position when its value is replaced.
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
