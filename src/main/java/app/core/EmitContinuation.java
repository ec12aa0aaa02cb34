/*
 * Continuation for a suspending emit on collector. On resume it stores the result and sets the
 * sign bit of label. It then calls collector.emit again with a null value and itself, so emit can
 * continue from its saved state.
 */
package app.core;

public final class EmitContinuation extends BaseContinuationImpl {
    public int label;
    public Flow sourceFlow;
    public Object result;
    public final Flow collector;

    public EmitContinuation(Flow flowCollector, Resumable continuation) {
        super(continuation);
        collector = flowCollector;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
