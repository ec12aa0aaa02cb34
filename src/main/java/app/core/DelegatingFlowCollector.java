/*
 * Passes each emitted value to a Transformer and returns the suspended marker unchanged so the
 * caller suspends; otherwise it returns UnitValue.INSTANCE, whatever the transformer produced.
 */
package app.core;

public final class DelegatingFlowCollector implements Flow {
    public final Transformer delegate;

    public DelegatingFlowCollector(Transformer transformer) {
        this.delegate = transformer;
    }

    @Override
    public final Object emit(Object value, Resumable cont) {
        Object apply = this.delegate.apply(value, cont);
        if (apply == CoroutineState.COROUTINE_SUSPENDED) {
            return apply;
        }
        return UnitValue.INSTANCE;
    }
}
