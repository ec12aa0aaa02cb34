/*
 * Abstract serializable holder: subclasses report whether a value is present and return that
 * value.
 */
package app.core;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    private static final long serialVersionUID = 0;

    public abstract Object get();

    public abstract boolean isPresent();
}
