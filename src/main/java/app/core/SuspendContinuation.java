/*
 * Continuation for SuspendSupport.await: resuming stores the result, sets label's sign bit, then
 * calls await again with itself.
 */
package app.core;

public final class SuspendContinuation extends BaseContinuationImpl {
    public Coordinator owner;
    public Object result;
    public int label;

    public SuspendContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendSupport.await(null, null, this);
    }
}
