package app.core;

import java.util.Map;
import java.util.Set;

/**
 * A multimap whose backing map's kind (plain, sorted, navigable) decides its views.
 */
public abstract class AbstractMapMultimap extends MultimapBase {
    public AbstractMapMultimap(Map map) {
        super(map);
    }

    public abstract Set createKeySet();
}
