package app.core;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.Map;

/**
 * An immutable multimap: map holds each key's values, size counts all values. Deserialization
 * sets both through MultimapFields.
 */
public abstract class AbstractMultimap implements LookupSource, Serializable {
    public transient ImmutableMap map;
    public transient int size;

    @Override // app.core.LookupSource
    public final Map asMap() {
        return this.map;
    }
}
