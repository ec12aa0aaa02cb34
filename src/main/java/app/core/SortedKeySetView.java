package app.core;

import java.util.SortedMap;

/**
 * KeySetView over a sorted backing map.
 */
public class SortedKeySetView extends KeySetView {
    public SortedKeySetView(MultimapBase owner, SortedMap map) {
        super(owner, map);
    }
}
