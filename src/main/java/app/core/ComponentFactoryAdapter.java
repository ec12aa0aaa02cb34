/*
 * Pairs a source object with an integer kind behind Firebase's ComponentFactory interface; create
 * ignores the container it receives and returns null.
 */
package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentFactoryAdapter implements ComponentFactory {
    public final Object source;
    public final int kind;

    public ComponentFactoryAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return null;
    }
}
