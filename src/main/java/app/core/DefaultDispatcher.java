/*
 * Holds one static three-argument function. The static initializer sets it to
 * EmitFunctionReference.INSTANCE after passing that reference and the arity 3 to
 * SchedulerUtils.checkFunctionArity.
 */
package app.core;

import kotlin.jvm.functions.Function3;

public abstract class DefaultDispatcher {
    public static final Function3 DefaultBlockingDispatcher;

    static {
        EmitFunctionReference emitFunction = EmitFunctionReference.INSTANCE;
        SchedulerUtils.checkFunctionArity(3, emitFunction);
        DefaultBlockingDispatcher = emitFunction;
    }
}
