/*
 * Continuation for GuardedEmitter.emit: on resume it stores the result, sets the sign bit of
 * label, and calls emit again with itself.
 */
package app.core;

public final class GuardedEmitContinuation extends BaseContinuationImpl {
    public GuardedEmitter savedEmitter;
    public Object savedValue;
    public Object result;
    public int label;

    public final GuardedEmitter owner;

    public GuardedEmitContinuation(GuardedEmitter owner, Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
