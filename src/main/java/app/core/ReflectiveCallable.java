/*
 * Reflective view of a callable: call invokes it with positional arguments and callBy with a
 * parameter map, while the getters expose its parameters, return type, type parameters, visibility
 * and abstract, final, open and suspend flags.
 */
package app.core;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface ReflectiveCallable extends KAnnotatedElement {
    public abstract Object call(Object... args);

    public abstract Object callBy(Map args);

    public abstract List getParameters();

    public abstract KType getReturnType();

    public abstract List getTypeParameters();

    public abstract KVisibility getVisibility();

    public abstract boolean isAbstract();

    public abstract boolean isFinal();

    public abstract boolean isOpen(); 

    public abstract boolean isSuspend(); 
}
