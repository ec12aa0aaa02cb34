/*
 * Returns a new LinkedHashSet sized for both inputs, holding set's elements in order and then what
 * CollectionUtil.copyInto adds from set2; a null set throws NullPointerException.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetUnions extends AbstractSetUtil {
    public static LinkedHashSet union(Set set, Set set2) {
        set.getClass();
        set2.getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapBuilders.mapCapacity(set.size() + set2.size()));
        linkedHashSet.addAll(set);
        CollectionUtil.copyInto(set2, linkedHashSet);
        return linkedHashSet;
    }
}
