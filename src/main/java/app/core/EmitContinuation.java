package app.core;

public final class EmitContinuation extends BaseContinuationImpl {
    public int label;
    public FlowCollector sourceFlow;
    public Object result;
    public final FlowCollector collector;

    public EmitContinuation(FlowCollector flowCollector, Continuation2 continuation) {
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
