/*
 * Continuation frame for Collector.collect that keeps the saved locals L$0 and L$1, the resume
 * label and the last result between suspensions.
 */
package app.core;

public final class CollectingContinuation extends ContinuationBase {
    public Object L$0;
    public Flow L$1;
    public int label;
    public final Collector this$0;
    public Object result;

    public CollectingContinuation(Collector suspendFlow, Resumable continuation) {
        super(continuation);
        this.this$0 = suspendFlow;
    }

    @Override // app.core.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters collect with a null flow and this same frame,
        // so collect works from the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
