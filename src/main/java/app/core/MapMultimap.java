package app.core;

import java.util.List;
import java.util.Map;

/**
 * A multimap whose values for one key form a List.
 */
public abstract class MapMultimap extends MultimapBase {
    public MapMultimap(Map map) {
        super(map);
    }

    @Override // app.core.MultimapBase
    public Map createAsMap() {
        return new MapContainer(this, this.map);
    }

    /** The key's values as a live list: adding to it adds to this multimap. */
    public final List get(Object key) {
        List values = (List) this.map.get(key);
        if (values == null) {
            values = (List) createCollection();
        }
        return new WrappedCollection(this, key, values);
    }
}
