/*
 * Supplier that returns the one object it was built with; two suppliers are equal when their
 * objects are equal.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public final class InstanceSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0;
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    public final boolean equals(Object other) {
        if (other instanceof InstanceSupplier) {
            // Objects.equals makes two null-holding suppliers equal and never calls equals on a
            // null instance.
            return Objects.equals(this.instance, ((InstanceSupplier) other).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the instance's hash, or 31 for null,
        // which agrees with equals.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    public final String toString() {
        return "Suppliers.ofInstance(" + this.instance + ")";
    }
}
