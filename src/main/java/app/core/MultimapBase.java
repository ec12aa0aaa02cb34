package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * A multimap kept as a map from each key to the collection of its values; totalSize counts all
 * values. Subclasses say which collection a key's values go in and how the map view looks.
 */
public abstract class MultimapBase implements LookupSource, Serializable {
    public transient Map map;
    public transient int totalSize;

    public MultimapBase(Map map) {
        AbstractSetUtil.checkArgument(map.isEmpty(), "map must start empty");
        this.map = map;
    }

    /** A new, empty collection for one key's values. */
    public abstract Collection createCollection();

    public abstract Map createAsMap();

    @Override // app.core.LookupSource
    public final Map asMap() {
        return createAsMap();
    }

    /** Takes over map (read back by deserialization) and counts its values again. */
    public final void setMap(Map map) {
        this.map = map;
        this.totalSize = 0;
        for (Object values : map.values()) {
            this.totalSize += ((Collection) values).size();
        }
    }
}
