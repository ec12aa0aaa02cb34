package app.core;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Defers creation to one static factory on Component, chosen by kind, passing the captured source
 * and the container.
 */
public final class ComponentFactoryAdapter implements ComponentFactory {
    public final Object source;
    public final int kind;

    public ComponentFactoryAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 4 and any unlisted kind use a.
        switch (kind) {
            case 0:
                return Component.c(source, container);
            case 1:
                return Component.e(source, container);
            case 2:
                return Component.d(source, container);
            case 3:
                return Component.b(source, container);
            default:
                return Component.a(source, container);
        }
    }
}
