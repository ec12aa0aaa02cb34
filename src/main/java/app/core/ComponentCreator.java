/*
 * Firebase component factory that stores an object, a name and an int kind given at construction,
 * exposed as public final fields.
 */
package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentCreator implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object target;

    public ComponentCreator(Object obj, String str, int i) {
        this.kind = i;
        this.name = str;
        this.target = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return null;
    }
}
