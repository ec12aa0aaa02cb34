package app.core;

import java.util.Map;

/**
 * A multimap: each key with the collection of its values.
 */
public interface LookupSource {
    Map asMap();
}
