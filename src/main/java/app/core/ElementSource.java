package app.core;

import java.util.Iterator;

/**
 * Interface with one method that returns a raw, untyped Iterator, so callers cast each element.
 */
public interface ElementSource {
    Iterator iterator();
}
