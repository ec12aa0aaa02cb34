package app.core;

import java.util.SortedMap;

/**
 * MapContainer over a sorted backing map.
 */
public class SortedMapContainer extends MapContainer {
    public SortedMapContainer(MultimapBase owner, SortedMap backingMap) {
        super(owner, backingMap);
    }
}
