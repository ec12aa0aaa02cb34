package app.core;

import java.util.NavigableMap;

/**
 * MapContainer over a navigable backing map.
 */
public final class NavigableMapContainer extends SortedMapContainer {
    public NavigableMapContainer(MultimapBase owner, NavigableMap backingMap) {
        super(owner, backingMap);
    }
}
