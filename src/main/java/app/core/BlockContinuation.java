/*
 * Continuation that runs a two-argument block once, passing the scope and itself, then hands back
 * the resumed result. label moves from 0 (start) to 1 (waiting on the block) to 2 (done).
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class BlockContinuation extends BaseContinuationImpl {
    public final BinaryFunction block;
    public final Resumable scope;
    public int label;

    public BlockContinuation(final Resumable continuation, final CoroutineContext context, final BinaryFunction block, final Resumable scope) {
        super(continuation, context);
        this.block = block;
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final int label = this.label;
        // A third resume, with label already at 2, reaches the illegal-state path instead of
        // running the block again.
        if (label != 0) {
            if (label == 1) {
                this.label = 2;
                AnimationUtil.throwOnFailure(o);
                return o;
            }
            Errors.illegalState("This coroutine had already completed");
            return null;
        } else {
            this.label = 1;
            AnimationUtil.throwOnFailure(o);
            final BinaryFunction block = this.block;
            block.getClass();
            return block.invoke(scope, this);
        }
    }
}
