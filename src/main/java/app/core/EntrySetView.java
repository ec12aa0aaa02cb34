/*
 * List view of a CompactMap's pairs, with keys and values stored interleaved in one array. Index n
 * reads slots 2n and 2n+1 and wraps them in an immutable entry.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntrySetView extends ObjectList {
    public final CompactMap map;

    public EntrySetView(CompactMap map) {
        this.map = map;
    }

    @Override
    public final Object get(final int n) {
        final CompactMap map = this.map;
        // The index is checked against the pair count, not the array length; for example, index 2
        // of a three-pair map reads slots 4 and 5.
        AbstractSetUtil.checkElementIndex(n, map.size);
        final Object[] keysAndValues = map.keysAndValues;
        final int n2 = n * 2;
        final Object o = keysAndValues[n2];
        Objects.requireNonNull(o);
        final Object o2 = keysAndValues[n2 + 1];
        Objects.requireNonNull(o2);
        return new AbstractMap.SimpleImmutableEntry<>(o, o2);
    }

    @Override
	public Object writeReplace() {
		return super.writeReplace();
	}


    @Override
    public final boolean isPartialView() {
        return true;
    }
    
    @Override
    public final int size() {
        return map.size;
    }
}
