/*
 * Supplier that returns the current value of a wrapped AtomicBoolean; every kind takes the default
 * branch, so kind never changes the result.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DelegatingSupplier implements Supplier {
    public final int kind;
    public final Object supplier;

    public DelegatingSupplier(Object supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }
    

    @Override
    public final Object get() {
		switch(kind) {
			default: return ((AtomicBoolean)supplier).get();
		}
    }
}
