/*
 * Mutable serializable box for one boolean, read and written through its public field.
 */
package app.core;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
