/*
 * Builds maps from lists of Pair values, sizing hash maps with mapCapacity so the expected count
 * fits under a 0.75 load factor.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapBuilders extends CoreUtils {
    public static int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged; sizes below 3 just get one spare slot.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            // e.g. 12 gives 12 / 0.75 + 1 = 17; from 2^30 upward the capacity saturates at
            // Integer.MAX_VALUE.
            return (int) ((((float) expectedSize) / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map toMapFromPairs(ArrayList list) {
        int size = list.size();
        // Empty and single-pair inputs return immutable maps; larger ones return a mutable
        // LinkedHashMap in list order, where a repeated key keeps its first position but the last
        // value.
        if (size == 0) {
            return Collections.emptyMap();
        }
        if (size != 1) {
            Map result = new LinkedHashMap(mapCapacity(list.size()));
            int count = list.size();
            for (int i = 0; i < count; i++) {
                Pair item = (Pair) list.get(i);
                result.put(item.first, item.second);
            }
            return result;
        }
        Pair pair = (Pair) list.get(0);
        pair.getClass();
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        singletonMap.getClass();
        return singletonMap;
    }
}
