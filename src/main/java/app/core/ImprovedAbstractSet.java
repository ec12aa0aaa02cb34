package app.core;

import java.util.AbstractSet;

/**
 * Base of the multimap's set views.
 */
public abstract class ImprovedAbstractSet extends AbstractSet {
    public ImprovedAbstractSet(int unused) {
    }
}
