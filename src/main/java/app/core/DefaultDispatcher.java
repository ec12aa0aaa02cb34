package app.core;

// Class: DefaultDispatcher
public abstract class DefaultDispatcher {
    public static final TernaryFunction DefaultBlockingDispatcher;

    static {
        EmitFunctionReference emitFunction = EmitFunctionReference.INSTANCE;
        // The reference is checked to take exactly three arguments before it is published.
        SchedulerUtils.checkFunctionArity(3, emitFunction);
        DefaultBlockingDispatcher = emitFunction;
    }
}
