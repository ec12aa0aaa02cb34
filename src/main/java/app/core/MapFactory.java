package app.core;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;

/**
 * Backing maps for the multimaps.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map newMap() {
        return new HashMap();
    }

    /** Sized so expectedSize keys fit without a resize. */
    public static Map newMapWithCapacity(int expectedSize) {
        return Maps.newHashMapWithExpectedSize(expectedSize);
    }
}
