package app.core;

import java.util.List;
import java.util.Map;

/**
 * Reflective callable: call takes positional arguments, callBy takes a map of arguments.
 */
public interface ReflectiveCallable extends CallableBase {
    public abstract Object call(Object... args);

    public abstract Object callBy(Map args);

    public abstract List getParameters();

    public abstract TypeRef getReturnType();

    public abstract List getTypeParameters();

    public abstract Visibility getVisibility();

    public abstract boolean isAbstract();

    public abstract boolean isFinal();

    public abstract boolean isOpen(); 

    public abstract boolean isSuspend(); 
}
