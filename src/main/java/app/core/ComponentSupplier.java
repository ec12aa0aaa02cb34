/*
 * Kotlin Function0 that carries an int kind selector; invoke returns null for every kind.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {

    public final int kind;

    public ComponentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
