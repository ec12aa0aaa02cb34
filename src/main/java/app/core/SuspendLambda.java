package app.core;

/**
 * Base for suspend lambdas that records the arity it is built with and reports it through
 * getArity.
 */
public abstract class SuspendLambda
extends BaseContinuationImpl
implements SuspendFunction {
    private final int arity;

    public SuspendLambda(int arity, Resumable continuation2) {
        super(continuation2);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // With no completion set, the debug string is used; otherwise the base class's toString
        // is.
        if (this.getCompletion() == null) {
            return DebugStrings.getDebugString(this);
        }
        return super.toString();
    }
}
