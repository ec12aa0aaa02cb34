/*
 * A Kotlin no-argument function that returns the object it was given at construction. The kind
 * code is stored and switched on, but every kind returns the same source.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ComponentValueSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public ComponentValueSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            default:
                return obj;
        }
    }
}
