/*
 * Consumer that keeps only an integer kind, set at construction. Its accept method takes a single
 * object argument.
 */
package app.core;

import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int kind;

    public IntentSanitizerConsumer(int id) {
        this.kind = id;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object field) {
    }
}
