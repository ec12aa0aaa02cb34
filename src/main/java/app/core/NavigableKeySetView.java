package app.core;

import java.util.NavigableMap;

/**
 * KeySetView over a navigable backing map.
 */
public final class NavigableKeySetView extends SortedKeySetView {
    public NavigableKeySetView(MultimapBase owner, NavigableMap map) {
        super(owner, map);
    }
}
